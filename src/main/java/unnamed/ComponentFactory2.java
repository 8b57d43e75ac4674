/*
 * Creates WindowMetricsData for a Context using the given DensityProvider.
 */
package unnamed;

import android.content.Context;

public interface ComponentFactory2 {
    WindowMetricsData createComponent(Context context, DensityProvider densityProvider);
}
