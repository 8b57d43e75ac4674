/*
 * Contract for objects that can map a rectangle and apply a matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

public interface Transformable {

    void mapRect(RectF rect);

    void applyMatrix(Matrix matrix);
}
