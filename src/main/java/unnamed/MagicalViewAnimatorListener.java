/*
 * Listener built with a MagicalView that, when an animation ends, reads a static field of
 * MagicalView and then calls a method on the held view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.magical.MagicalView;

public final class MagicalViewAnimatorListener extends AnimatorListenerAdapter {
    public final MagicalView magicalView;

    public MagicalViewAnimatorListener(MagicalView magicalView) {
        this.magicalView = magicalView;
    }

    /**
     * AnimatorListenerAdapter leaves the other callbacks empty, so only animation end triggers
     * work.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        int x = MagicalView.x;
        magicalView.g();
    }
}
