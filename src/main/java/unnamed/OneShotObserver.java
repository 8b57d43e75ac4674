/*
 * Wraps an Observer so that a LiveEvent's value reaches it only while the event's pending flag is
 * set.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class OneShotObserver implements Observer {
    public final LiveEvent source;
    public final Observer delegate;

    public OneShotObserver(LiveEvent source, Observer delegate) {
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object value) {
        // compareAndSet clears the flag atomically. When several observers share one source, only
        // the first one to see a change delivers it, and the others skip it until pending is set
        // true again.
        if (source.pending.compareAndSet(true, false)) {
            delegate.onChanged(value);
        }
    }
}
