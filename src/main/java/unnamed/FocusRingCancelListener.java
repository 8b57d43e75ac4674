/*
 * Animator listener that, when an animation on a focus ring drawable is cancelled, sets the
 * drawable's k field to 1.0 and redraws it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingCancelListener extends AnimatorListenerAdapter {
    public final FocusRingDrawable drawable;

    public FocusRingCancelListener(FocusRingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // invalidateSelf below makes the drawable redraw with the value written here.
        this.drawable.k = 1.0f;
        this.drawable.invalidateSelf();
    }
}
