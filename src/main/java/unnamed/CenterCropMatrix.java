/*
 * Builds a matrix that scales the drawable uniformly by the larger of scaleX and scaleY, then
 * centers the overflowing axis within viewBounds, in center-crop fashion.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class CenterCropMatrix extends AbstractItemDecorator {

    public static final CenterCropMatrix INSTANCE = new CenterCropMatrix();

    public CenterCropMatrix() {
        super(0);
    }

    @Override
    public final void applyMatrix(Matrix output, Rect viewBounds, int drawableWidth, int drawableHeight,
                                  float viewWidth, float viewHeight, float scaleX, float scaleY) {
        // Center-crop style mapping
        float finalScale = scaleX;
        float offsetX = viewBounds.left;
        float offsetY = viewBounds.top;

        // For example, with bounds 100x100 at the origin, a 200x100 drawable, scaleX 0.5 and
        // scaleY 1: the scale is 1 and offsetX is 0.5*(100-200) = -50.
        if (scaleY > scaleX) {
            finalScale = scaleY;
            offsetX = viewBounds.left + 0.5f * (viewBounds.width() - finalScale * drawableWidth);
        } else {
            offsetY = viewBounds.top + 0.5f * (viewBounds.height() - finalScale * drawableHeight);
        }

        output.setScale(finalScale, finalScale);
        // Adding 0.5 and casting to int truncates toward zero, so -50 becomes -49.
        output.postTranslate(
                (int) (offsetX + 0.5f),
                (int) (offsetY + 0.5f));
    }
}
