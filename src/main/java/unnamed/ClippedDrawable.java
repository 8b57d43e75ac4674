/*
 * Draws the wrapped drawable clipped to a path when it is circular, flagged as clipped, or has a
 * positive corner radius, and draws it directly otherwise. Radii and then the clip path are
 * refreshed before each clipped draw, and trace calls bracket both paths.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class ClippedDrawable extends DrawableWrapper {
    public ClippedDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        Tracer.trace();
        if (circular || this.clipped || cornerRadius > 0.0f) {
            updateRadii();
            updateClipPath();
            // The canvas is saved before clipping and restored to that exact count afterwards, so
            // the clip does not carry over to later drawing on the same canvas.
            int saveCount = canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
            Tracer.trace();
            return;
        }
        super.draw(canvas);
        Tracer.trace();
    }
}
