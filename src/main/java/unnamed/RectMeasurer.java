/*
 * Single-method interface that computes a float from a RectF.
 */
package unnamed;

import android.graphics.RectF;

public interface RectMeasurer {
    float measure(RectF bounds);
}
