/*
 * A view command that dismisses a view at once when the swipe behaviour allows it. It shifts the
 * view one width sideways, makes it fully transparent and notifies the behaviour's listener. It
 * returns whether the dismissal happened.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissAnimator implements ViewCommand {
    public final SwipeDismissBehavior dismissBehavior;

    public SwipeDismissAnimator(SwipeDismissBehavior swipeDismissBehavior) {
        this.dismissBehavior = swipeDismissBehavior;
    }

    @Override
    public final boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = dismissBehavior;
        boolean canDismiss = swipeDismissBehavior.canSwipeDismissView(view);
        if (canDismiss) {
            boolean isRtl = true;
            // 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() != 1) {
                isRtl = false;
            }
            // Traced: direction 0 moves the view right (+width) in LTR and left in RTL. Direction
            // 1 does the reverse. Any other direction always moves it right.
            int i = swipeDismissBehavior.swipeDirection;
            // Slide the view off towards the side it would be swiped to
            int width = (i != 0 || !isRtl) ? (i == 1 && !isRtl) ? -view.getWidth() : view.getWidth() : -view.getWidth();
            WeakHashMap<View, ViewPropertyValue> viewPropertyAnimatorCompatSet = ViewCompat.viewPropertyAnimatorMap;
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            // The listener is optional, and the view is still moved and faded when none is set.
            if (swipeDismissBehavior.listener != null) {
                swipeDismissBehavior.listener.onDismiss(view);
            }
        }
        return canDismiss;
    }
}
