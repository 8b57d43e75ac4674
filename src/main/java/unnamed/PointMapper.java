/*
 * A single-method contract that maps coordinates held in a float array with respect to a given
 * view.
 */
package unnamed;

import android.view.View;

public interface PointMapper {
    void mapPoints(View view, float[] points);
}
