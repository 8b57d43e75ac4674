/*
 * Computes a WindowSize for a view. It holds two packed values: an integer size with width in the
 * upper 32 bits and height in the lower 32, and a dp size. When MeasureInput.sameSize(0L, 0L) is
 * false, the result comes from a zero size converted with the view's density. Otherwise it looks
 * for the hosting Activity, InputMethodService or Application. If one is found, it reads window
 * metrics through a provider chosen by SDK level. If none is found, it falls back to the
 * configuration's screen size in dp.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.View;

public final class WindowSizeSupplier extends Lambda implements Function0 {
    public final ViewOwner owner;

    public WindowSizeSupplier(ViewOwner viewOwner) {
        super(0);
        this.owner = viewOwner;
    }

    @Override
    public final Object invoke() {
        long f;
        long h;
        // MeasureInput.sameSize is called with two zero sizes, and a false result takes the
        // zero-size path below.
        boolean b = MeasureInput.sameSize(0L, 0L);
        ViewOwner viewOwner = this.owner;
        if (!b) {
            View view = viewOwner.view;
            WindowSize windowSize = new WindowSize(0L, DensityConversions.sizeToDp(SharedUtils.intSizeToSize(0L), TextSqlUtils.createDensity(view.getContext())));
            return windowSize;
        }

        Context context = viewOwner.view.getContext();
        // walk the wrapper chain up to the hosting Activity, InputMethodService or Application
        Context activityContext = context;
        while (true) {
            if (activityContext instanceof ContextWrapper) {
                if (activityContext instanceof Activity || activityContext instanceof InputMethodService
                        || activityContext instanceof Application) {
                    break;
                }
                ContextWrapper wrapper = (ContextWrapper) activityContext;
                if (wrapper.getBaseContext() != null) {
                    activityContext = wrapper.getBaseContext();
                    continue;
                }
            }
            // Reached when the context is not a wrapper or a wrapper has a null base, so no host
            // was found.
            activityContext = null;
            break;
        }
        if (activityContext != null) {
            WindowMetricsConfig config = WindowMetricsProvider.Defaults.config;
            ContextWrapper wrapper = (ContextWrapper) activityContext;
            int i = Build.VERSION.SDK_INT;
            // API 34 and above, API 30 to 33, and older versions each use a different metrics
            // source.
            WindowMetricsData windowMetricsData = (i >= 34 ? WindowMetricsFactory.INSTANCE : i >= 30 ? WindowSizeLegacy.state : WindowSizeResolver.instance).createComponent(wrapper, config.mode);

            int i2 = windowMetricsData.getBounds().width();
            // Width goes in the upper 32 bits and height in the lower 32; bounds of 1080 by 2400
            // pack as (1080L << 32) | 2400.
            f = 0xffffffffL & windowMetricsData.getBounds().height() | (long) i2 << 32;

            TextKit textKit = TextSqlUtils.createDensity(activityContext);
            long h2 = SharedUtils.intSizeToSize(f);
            // The dp size is derived from the measured size using the host context's density.
            h = DensityConversions.sizeToDp(h2, textKit);
        } else {
            Configuration configuration = context.getResources().getConfiguration();
            TextKit textKit2 = TextSqlUtils.createDensity(context);
            int i4 = configuration.screenWidthDp;
            int i5 = configuration.screenHeightDp;
            long dpPacked = PackDpsKt.packDpSize(i4, i5);
            long sizePacked = DensityConversions.dpToSize(dpPacked, textKit2);
            // The converted size holds float bits in each half; each half is turned back into a
            // float and truncated to an int, so 1080.7 becomes 1080.
            int i6 = (int) (sizePacked >> 32);
            int i7 = (int) (sizePacked & 4294967295L);
            int i8 = (int) Float.intBitsToFloat(i6);
            int i9 = (int) Float.intBitsToFloat(i7);
            // The truncated values are repacked in the same width-high, height-low layout, and the
            // configuration's dp size is used unchanged as the dp value.
            f = 0xffffffffL & i9 | (long) i8 << 32;
            h = dpPacked;
        }

        WindowSize windowSize2 = new WindowSize(f, h);
        return windowSize2;
    }
}
