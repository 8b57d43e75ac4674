/*
 * Attach-state listener for a HideBottomViewOnScrollBehavior. When the view leaves its window, it
 * removes the behavior's touch exploration listener in h from the AccessibilityManager in g and
 * clears h. Attaching does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class TouchExplorationDetachListener implements View.OnAttachStateChangeListener {
    public final HideBottomViewOnScrollBehavior behavior;

    public TouchExplorationDetachListener(final HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onViewAttachedToWindow(final View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(final View v) {
        final TouchExplorationListener h = this.behavior.h;
        if (h != null) {
            final AccessibilityManager g = this.behavior.g;
            if (g != null) {
                g.removeTouchExplorationStateChangeListener(h);
                // h is cleared only after the removal, so h stays set when g is null.
                this.behavior.h = null;
            }
        }
    }
}
