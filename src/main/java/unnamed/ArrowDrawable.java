/*
 * Draws a filled arrow pointing down. Its tip is at the bottom centre, and its head spans the full
 * width at half height. The paint comes from SolidPaintDrawable. The path is rebuilt only when the
 * bounds size differs from the cached size, so repeated draws at one size reuse it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public final class ArrowDrawable extends SolidPaintDrawable {
    /**
     * Both start at 0, so the first draw with non-empty bounds builds the path. Bounds of 0 by 0
     * skip the build and draw the still-empty path.
     */
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public final Path arrowPath = new Path();

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        Path path = this.arrowPath;
        if (this.cachedWidth != width || this.cachedHeight != height) {
            // Shaft width in whole pixels is 30/225 of the width, using integer division. A width
            // of 225 gives 30, and a width of 100 gives 13.
            int i2 = (width * 30) / 225;
            path.reset();
            float f = i2;
            float f2 = 0.70710677f * f;
            float f3 = width;
            float f4 = f3 / 2.0f;
            float f5 = height;
            path.moveTo(f4, f5);
            float f6 = f5 / 2.0f;
            path.lineTo(0.0f, f6);
            float f7 = f6 - f2;
            path.lineTo(f2, f7);
            float f8 = f / 2.0f;
            // The shaft edges sit half a shaft width either side of the centre. For width 225 and
            // shaft 30, they fall at x 97.5 and 127.5.
            float f9 = (f4 - f8) - 0.0f;
            float f10 = (((f5 - (f / 0.70710677f)) - f8) - 0.0f) + 0.0f;
            path.lineTo(f9, f10);
            path.lineTo(f9, 0.0f);
            float f11 = f4 + f8 + 0.0f;
            path.lineTo(f11, 0.0f);
            path.lineTo(f11, f10);
            path.lineTo((f3 - f2) + 0.0f, f7);
            path.lineTo(f3 + 0.0f, f6);
            path.close();
            // The size is recorded only after the path is complete, so the next draw at the same
            // size skips the rebuild.
            this.cachedWidth = width;
            this.cachedHeight = height;
        }
        canvas.drawPath(path, this.paint);
    }
}
