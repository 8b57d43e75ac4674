/*
 * Fills the drawable's bounds in opaque white except for the oval inscribed in them, so only the
 * four corners outside the oval are painted.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class RectOvalHoleDrawable extends Drawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the oval's edge.
     */
    public final Paint paint = new Paint(1);
    public final Path path = new Path();

    public RectOvalHoleDrawable() {
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Path path = this.path;
        path.reset();
        // With EVEN_ODD filling, points inside both the rectangle and the oval are covered twice
        // and left unpainted, which cuts the hole; the path is reset on each draw so it follows
        // changed bounds.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
        path.addOval(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
        canvas.drawPath(path, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the drawable mixes painted corners with a clear
        // hole.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
