/*
 * A RippleDrawable with a fixed opaque black ripple color. When it is unbounded it has no mask,
 * and it reports itself as projected only while the superclass computes its dirty bounds.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class BoundedRippleDrawable extends RippleDrawable {
    public boolean projected;
    public ColorMath rippleHost;
    public final boolean bounded;

    public BoundedRippleDrawable(boolean bounded) {
        // A bounded ripple gets an opaque white ColorDrawable mask, which keeps the ripple inside
        // the drawable's bounds; an unbounded one passes a null mask.
        super(ColorStateList.valueOf(-16777216), null, bounded ? new ColorDrawable(-1) : null);
        this.bounded = bounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        // projected is raised only around the super call and reset before returning, so
        // isProjected answers true just during that computation.
        if (!this.bounded) {
            this.projected = true;
        }
        Rect bounds = super.getDirtyBounds();
        this.projected = false;
        return bounds;
    }

    @Override
    public final boolean isProjected() {
        return this.projected;
    }
}
