/*
 * Wraps a drawable and sets it to its own intrinsic size instead of these bounds. The wrapped
 * bounds are recalculated when the drawable is replaced, when these bounds change, or when draw
 * finds its intrinsic size differs from the cached values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ScaledDrawable extends WrappedDrawableBase {
    public int intrinsicHeightCache;
    public int intrinsicWidthCache;

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Drawable wrapped = this.wrapped;
        // The check on draw catches a wrapped drawable whose intrinsic size changed after it was
        // set, at the cost of two getter calls per draw.
        if (wrapped != null && (this.intrinsicWidthCache != wrapped.getIntrinsicWidth() || this.intrinsicHeightCache != wrapped.getIntrinsicHeight())) {
            updateIntrinsicBounds();
        }
        super.draw(canvas);
    }

    @Override // unnamed.WrappedDrawableBase
    public final Drawable replaceWrapped(Drawable drawable) {
        Drawable previous = super.replaceWrapped(drawable);
        updateIntrinsicBounds();
        return previous;
    }

    public final void updateIntrinsicBounds() {
        Drawable wrapped = this.wrapped;
        if (wrapped == null) {
            return;
        }
        Rect bounds = getBounds();
        int intrinsicWidth = wrapped.getIntrinsicWidth();
        this.intrinsicWidthCache = intrinsicWidth;
        int intrinsicHeight = wrapped.getIntrinsicHeight();
        this.intrinsicHeightCache = intrinsicHeight;
        // A drawable reporting a non-positive width or height fills these bounds instead.
        // Intrinsic 24 by 24 gives bounds 0,0,24,24, while -1 by -1 copies the current bounds.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            wrapped.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        } else {
            wrapped.setBounds(bounds);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        updateIntrinsicBounds();
    }

    protected ScaledDrawable() {
        super(null);
    }
}
