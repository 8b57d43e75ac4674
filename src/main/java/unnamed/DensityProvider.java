/*
 * Declares one method that returns a float density for a given Context.
 */
package unnamed;

import android.content.Context;

public interface DensityProvider {
    float getDensity(Context context);
}
