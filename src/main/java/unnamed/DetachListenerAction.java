/*
 * Undo action that unregisters two listeners previously tied to a view: the attach-state listener
 * on the view itself, and the pooling listener from the listener list that Preconditions2.forView
 * returns for that view.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

public final class DetachListenerAction extends Lambda implements Action {
    public final HostView view;
    public final AttachStateListener attachListener;
    public final PoolingListener poolingListener;

    public DetachListenerAction(HostView view, AttachStateListener attachListener, PoolingListener poolingListener) {
        super(0);
        this.view = view;
        this.attachListener = attachListener;
        this.poolingListener = poolingListener;
    }

    @Override
    public final Object invoke() {
        // The HostView is used here as an Android View, which holds the attach-state listener
        // list.
        View view = this.view;
        view.removeOnAttachStateChangeListener(this.attachListener);
        Preconditions2.forView(view).listeners.remove(this.poolingListener);
        return Unit.INSTANCE;
    }
}
