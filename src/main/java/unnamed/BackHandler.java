/*
 * Base for handlers that receive back events through the OnBackDispatcher held in the dispatcher
 * field. The start, progress and cancel hooks do nothing by default, while the completion hook
 * throws until a subclass overrides it. unregister detaches the handler from the dispatcher's
 * lists, clears the dispatcher's current event when this handler owns it, and then has the
 * dispatcher recompute its state.
 */
package unnamed;

public abstract class BackHandler<T extends BackEventData> {
    public BackEventData info;
    public StateList firstStates;
    public StateList secondStates;
    public OnBackDispatcher dispatcher;
    public boolean enabled;

    public void onBackCancelled() {
    }

    public void onBackCompleted2() {
        throw new UnsupportedOperationException("A handler that receives a 'backCompleted' event must override 'onBackCompleted()' to handle the callback.");
    }

    public void onBackStarted(BackEvent2 backEvent) {
    }

    public void onBackProgressed(BackEvent2 backEvent) {
    }

    public final void unregister() {
        OnBackDispatcher onBackDispatcher = this.dispatcher;
        // Runs only while this handler is still in the dispatcher's list; dispatcher is set to
        // null at the end, so a second call does nothing.
        if (onBackDispatcher != null && 
            onBackDispatcher.handlers.remove(this)) {
            BackDispatcherImpl backDispatcherImpl = onBackDispatcher.impl;
            if (equals(backDispatcherImpl.currentHandler)) {
                int state = backDispatcherImpl.currentState;
                // Of the current states, only -1 notifies this handler through onBackCancelled; in
                // every case the current handler, state and info are then cleared below.
                if (state != -1) {
                    if (state == 1) {
                        BackPriority.Default backPriority = BackPriority.Default.INSTANCE;
                    }
                } else {
                    BackPriority.Default backPriority2 = BackPriority.Default.INSTANCE;
                    onBackCancelled();
                }
                backDispatcherImpl.currentHandler = null;
                backDispatcherImpl.currentState = 0;
                backDispatcherImpl.currentInfo = null;
            }
            backDispatcherImpl.pendingHandlers.remove(this);
            backDispatcherImpl.unmatchedHandlers.remove(this);
            this.dispatcher = null;
            backDispatcherImpl.updateState();
        }
    }

    public BackHandler() {
        throw null;
    }

    public BackHandler(int i) {
    }
}
