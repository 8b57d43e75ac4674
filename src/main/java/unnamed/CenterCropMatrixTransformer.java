/*
 * Builds an image matrix that scales uniformly and pins the image to the left and bottom edges of
 * the destination rectangle; one shared INSTANCE is exposed.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class CenterCropMatrixTransformer extends AbstractItemDecorator {
    public CenterCropMatrixTransformer() {
        super(0);
    }

    /**
     * 按较小的缩放比例等比缩放，并对齐到目标区域的左下角。
     */
    @Override
    public final void applyMatrix(Matrix matrix, Rect destinationBounds,
                                           int bitmapWidth, int bitmapHeight, float dx, float dy,
                                           float bitmapScaleX, float bitmapScaleY) {
        float scale = Math.min(bitmapScaleX, bitmapScaleY);
        // 左侧对齐，底部对齐
        float translateX = destinationBounds.left;
        // The scaled height is subtracted from the bottom edge. For example, top 0, height 500,
        // bitmapHeight 400 and scale 1 give translateY 100.
        float translateY = (destinationBounds.top + (destinationBounds.height()
            - bitmapHeight * scale));

        matrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds non-negative offsets to the nearest pixel, so 99.6
        // becomes 100.
        matrix.postTranslate((int) (translateX + 0.5f), (int) (translateY + 0.5f));
    }

    public static final CenterCropMatrixTransformer INSTANCE = new CenterCropMatrixTransformer();
}
