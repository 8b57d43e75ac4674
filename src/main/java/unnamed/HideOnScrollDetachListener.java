/*
 * Acts only when the view detaches, using the manager and listener stored on the behavior;
 * attaching is a no-op.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

/**
 * View 与窗口分离时，移除触摸浏览(TouchExploration)状态监听。
 */
public final class HideOnScrollDetachListener implements View.OnAttachStateChangeListener {

    public final HideViewOnScrollBehavior behavior;

    public HideOnScrollDetachListener(HideViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onViewAttachedToWindow(View child) {
    }

    @Override
    public void onViewDetachedFromWindow(View child) {
        TouchExplorationListener2 callback = behavior.c;
        if (callback == null) {
            return;
        }
        AccessibilityManager accessibilityManager = behavior.b;
        // The stored listener is cleared only after removal from a non-null manager. With no
        // manager it stays stored, so a later detach tries again.
        if (accessibilityManager != null) {
            accessibilityManager.removeTouchExplorationStateChangeListener(callback);
            behavior.c = null;
        }
    }
}
