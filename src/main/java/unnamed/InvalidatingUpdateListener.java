/*
 * Invalidates a view's parent on every animation frame so the parent redraws. The owner must be a
 * ViewAnimationOwner or the cast fails; the stored view is not read here.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Owner owner;

    public final View view;

    public InvalidatingUpdateListener(Owner owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // redraws the parent of the owner's enclosing view, not of this.view
        ((View) ((ViewAnimationOwner) this.owner).this$0.targetView.getParent()).invalidate();
    }
}
