/*
 * Resets an ex4 owner when an animator finishes: it moves the owner's b view back to zero vertical
 * translation and then passes 0 to the owner's b method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndResetListener extends AnimatorListenerAdapter {
    public final ex4 owner;

    public AnimatorEndResetListener(ex4 owner) {
        this.owner = owner;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ex4 target = this.owner;
        target.b.setTranslationY(0.0f);
        target.b(0.0f);
    }
}
