/*
 * Computes a context's window bounds and density. It first unwraps ContextWrapper layers looking
 * for an Activity or an input method service. An Activity gets its current window bounds from a
 * calculator chosen by SDK level, while an input method service or an Application context gets the
 * real size of the default display. Any other context is logged and yields null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public final class WindowSizeResolver implements ComponentFactory2 {
    public static final WindowSizeResolver instance = new WindowSizeResolver();

    @Override
    public final WindowMetricsData createComponent(Context context, DensityProvider density) {
        density.getClass();
        Context ctx = context;
        // Unwraps until an Activity or InputMethodService is found or the chain ends.
        while (true) {
            if (ctx instanceof ContextWrapper) {
                if (ctx instanceof Activity || ctx instanceof InputMethodService) {
                    break;
                }
                Context baseContext = ((ContextWrapper) ctx).getBaseContext();
                // A null base context stops the walk at the current wrapper.
                if (baseContext == null) break;
                baseContext.getClass();
                ctx = baseContext;
            } else {
                // Resets to the original context, so an Application, itself a wrapper whose base
                // is not, is restored for the check below.
                ctx = context;
                break;
            }
        }
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            density.getClass();
            WindowRectProvider.COMPANION.getClass();
            int sdk = Build.VERSION.SDK_INT;
            // Uses the newest calculator the running SDK supports: 30 and up, 29, 28, 24 to 27,
            // otherwise legacy; SDK 26 uses the API 24 calculator.
            Rect rect = (sdk >= 30 ? BoundsCalculatorApi30.INSTANCE : sdk >= 29 ? BoundsCalculatorApi29.INSTANCE : sdk >= 28 ? BoundsCalculatorApi28.INSTANCE : sdk >= 24 ? BoundsCalculatorApi24.INSTANCE : BoundsCalculatorLegacy.INSTANCE).currentWindowBounds(activity);
            return new WindowMetricsData(new RectBounds(rect), density.getDensity(activity));
        }
        if (!(ctx instanceof InputMethodService) && !(ctx instanceof Application)) {
            Logger3.d("Must provide a UiContext or Application Context");
            return null;
        }
        // The original context, not the unwrapped one, supplies the window service and the
        // density.
        Object systemService = context.getSystemService("window");
        systemService.getClass();
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        defaultDisplay.getClass();
        Point point = new Point();
        // getRealSize does not subtract window decor, so the rect covers the whole display from
        // the origin.
        defaultDisplay.getRealSize(point);
        return new WindowMetricsData(new Rect(0, 0, point.x, point.y), density.getDensity(context));
    }
}
