/*
 * Runs an action once, just before the view's next draw. runOnPreDraw registers the runner as both
 * a pre-draw listener and an attach-state listener. The first pre-draw unregisters both and runs
 * the action, while a detach that comes first unregisters both without running it.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawRunner implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public final View view;
    /**
     * Observer captured at registration and refreshed on each attach; it can die, so removal falls
     * back to the view's current observer.
     */
    public ViewTreeObserver observer;

    public OnPreDrawRunner(View view, Runnable action) {
        this.view = view;
        observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static void runOnPreDraw(View view, Runnable action) {
        if (view == null) {
            Util4.throwNullPointer("view == null");
        } else {
            OnPreDrawRunner runner = new OnPreDrawRunner(view, action);
            view.getViewTreeObserver().addOnPreDrawListener(runner);
            view.addOnAttachStateChangeListener(runner);
        }
    }

    @Override
    public final boolean onPreDraw() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        view.removeOnAttachStateChangeListener(this);
        action.run();
        // Returning true lets the frame draw.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        view.removeOnAttachStateChangeListener(this);
    }
}
