/*
 * Builds WindowMetricsData from the current window's bounds and density.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowMetricsFactory implements ComponentFactory {
    public static final WindowMetricsFactory INSTANCE = new WindowMetricsFactory();

    @Override // unnamed.ComponentFactory
    public final WindowMetricsData buildComponent(Context context, DensityProvider densityProvider) {
        WindowManager windowManager;
        // A UI context asks its own window manager; any other context uses the application
        // context's.
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        // Null bounds throw NullPointerException here.
        return new WindowMetricsData(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), windowManager.getCurrentWindowMetrics().getDensity());
    }
}
