/*
 * Registers back callbacks and starts back dispatch through a BackDispatcherImpl queue owned by
 * each instance. A callback is enqueued only the first time it enters active, so adding it again
 * does nothing. Plain listeners are enqueued with -1 and prioritized ones with 0 or 1.
 * dispatchCancel changes the queue only while its currentIndex is 0.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class OnBackDispatcher {
    public final BackDispatcherImpl queue;
    public final TaskResultHandler owner;
    public final LinkedHashSet pending;
    public final LinkedHashSet active;

    public OnBackDispatcher(TaskResultHandler owner) {
        this.owner = owner;
        this.queue = new BackDispatcherImpl();
        new LinkedHashSet<>();
        this.pending = new LinkedHashSet<>();
        this.active = new LinkedHashSet<>();
    }

    public final void addListener(BackCallback callback) {
        if (this.active.add(callback)) {
            this.queue.enqueue(this, callback, -1);
        }
    }

    public final void addWithPriority(PrioritizedCallback callback, int priority) {
        // Values other than 0 and 1, such as 2, go to ErrorThrowers.throwIllegalArgument with the
        // value in the message, and the callback is not enqueued.
        if (priority != 1 && priority != 0) {
            ErrorThrowers.throwIllegalArgument(MessageFormatter.format(priority, "Unsupported priority value: "));
        } else if (this.active.add(callback)) {
            this.queue.enqueue(this, callback, priority);
        }
    }

    public final void dispatchCancel(BackCallback currentListener, BackEvent2 currentProgress) {
        BackDispatcherImpl backDispatcherImpl = this.queue;
        backDispatcherImpl.getClass();
        // Acts only when currentIndex is 0; it then takes the handler for -1, sets the index to -1
        // and records the listener, so a second call before the index returns to 0 changes
        // nothing.
        if (backDispatcherImpl.currentIndex == 0) {
            backDispatcherImpl.currentHandler = backDispatcherImpl.obtainHandler(-1);
            backDispatcherImpl.currentIndex = -1;
            backDispatcherImpl.currentListener = currentListener;
            // Without a progress event only the handler, index and listener are updated; with one,
            // the handler receives the progress and the channel is sent a registration built with
            // -1.
            if (currentProgress != null) {
                BackHandler backHandler = backDispatcherImpl.currentHandler;
                if (backHandler != null) {
                    new BackSignal.Registration(currentProgress, -1);
                    backHandler.onBackProgressed(currentProgress);
                }
                CallbackChannel callbackChannel = backDispatcherImpl.callbackChannel;
                BackSignal.Registration registration = new BackSignal.Registration(currentProgress, -1);
                callbackChannel.dispatch(null, registration);
            }
        }
    }
}
