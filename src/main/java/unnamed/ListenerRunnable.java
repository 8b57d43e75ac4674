/*
 * Wraps one enabled-state notification as a Runnable for later execution, calling the entry's
 * callback with the captured value.
 */
package unnamed;

public final class ListenerRunnable implements Runnable {
    public final ListenerRegistry.Entry listener;
    public final boolean notifyEnabled;

    public ListenerRunnable(ListenerRegistry.Entry listener, boolean enabled) {
        this.listener = listener;
        this.notifyEnabled = enabled;
    }

    @Override
    public void run() {
        listener.callback.onEnabledChanged(notifyEnabled);
    }
}
