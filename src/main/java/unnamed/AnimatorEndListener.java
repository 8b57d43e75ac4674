/*
 * Clears the animating flag on the owner's target when an animator ends; the other listener
 * callbacks keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter{
    public final AnimationOwner owner;

    public AnimatorEndListener(AnimationOwner animationOwner) {
        this.owner = animationOwner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.target.setAnimating(false);
    }
}
