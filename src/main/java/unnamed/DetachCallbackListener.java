/*
 * Cancels a task once the watched view leaves its window; attaching does nothing.
 */
package unnamed;

import android.view.View;

public final class DetachCallbackListener implements View.OnAttachStateChangeListener {
    public final CancellableTask callback;

    public DetachCallbackListener(CancellableTask task) {
        this.callback = task;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Unregisters itself first, so a later reattach and detach cannot cancel the task a second
        // time.
        view.removeOnAttachStateChangeListener(this);
        this.callback.cancel(null);
    }
}
