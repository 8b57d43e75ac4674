/*
 * A touch-exploration listener that calls x on the HideViewOnScrollBehavior with the stored view
 * when exploration is switched on, but only while the behavior's flag d is set and its field k
 * equals 1. Switching exploration off, or any other k, leaves the behavior untouched.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener2 implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final HideViewOnScrollBehavior behavior;
    public final View view;

    public TouchExplorationListener2(HideViewOnScrollBehavior hideViewOnScrollBehavior, View view) {
        this.behavior = hideViewOnScrollBehavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        HideViewOnScrollBehavior hideViewOnScrollBehavior = this.behavior;
        if (hideViewOnScrollBehavior.d && z && hideViewOnScrollBehavior.k == 1) {
            hideViewOnScrollBehavior.x(this.view);
        }
    }
}
