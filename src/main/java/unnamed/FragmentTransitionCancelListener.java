/*
 * Cancel callback for a fragment animation: it stops the view's animation, ends the container's
 * view transition for that view, and marks the animation's special effect complete. The operation
 * is turned into a string only when FragmentManager logging at level 2 is enabled.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;

public final class FragmentTransitionCancelListener implements CancelSignal.TransitionCancelCallback {
    public final DefaultSpecialEffectsController fragment;
    public final DefaultSpecialEffectsController.AnimationInfo listener;
    public final SpecialEffectsController.Operation fragmentTransition;
    public final View view;

    @Override
    public final void onCancel() {
        View view2 = this.view;
        view2.clearAnimation();
        // Ending the view transition lets the container finish removing a view that it kept while
        // the animation ran.
        this.fragment.mContainer.endViewTransition(view2);
        this.listener.completeSpecialEffect();
        if (FragmentManager.isLoggingEnabled(2)) {
            this.fragmentTransition.toString();
        }
    }

    public FragmentTransitionCancelListener(View view2, DefaultSpecialEffectsController.AnimationInfo animationInfo, DefaultSpecialEffectsController controller, SpecialEffectsController.Operation operation) {
        this.view = view2;
        this.fragment = controller;
        this.listener = animationInfo;
        this.fragmentTransition = operation;
    }
}
