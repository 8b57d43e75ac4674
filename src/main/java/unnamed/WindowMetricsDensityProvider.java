/*
 * DensityProvider singleton that reads density from the current window's metrics through the
 * WindowManager system service, instead of from resource display metrics.
 */
package unnamed;

import android.content.Context;

public final class WindowMetricsDensityProvider implements DensityProvider {
    public static final WindowMetricsDensityProvider INSTANCE = new WindowMetricsDensityProvider();

    @Override
    public final float getDensity(Context context) {
        // getSystemService returns null if the service is unavailable, and the next call would
        // then throw.
        android.view.WindowManager windowManager = context.getSystemService(android.view.WindowManager.class);
        android.view.WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
        return metrics.getDensity();
    }
}
