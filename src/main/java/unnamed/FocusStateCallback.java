/*
 * Reacts to a focus change on a FocusTracker. On gaining focus it computes a Source inside
 * observeReads and keeps the handle that source returns. On losing focus it releases the kept
 * handle. Nothing happens while the tracker is detached, or when old and new states agree on
 * focus.
 */
package unnamed;

public final class FocusStateCallback extends ReferenceBase implements Function2 {

    @Override
    public final Object invoke(Object previousState, Object currentState) {
        FocusState previous = (FocusState) previousState;
        FocusState current = (FocusState) currentState;
        FocusTracker tracker = (FocusTracker) this.receiver;

        if (tracker.attached) {
            boolean focused = current.isFocused();

            if (focused != previous.isFocused()) {
                if (focused) {
                    ValueHolder holder = new ValueHolder();
                    ObserverUtilsKt.observeReads(tracker, new LazyValueInitializer(holder, tracker));
                    // holder.value is read once the observed block has run; a null value leaves
                    // focusHandle null.
                    Source source = (Source) holder.value;
                    tracker.focusHandle = source != null ? source.source() : null;
                } else {
                    Releasable handle = tracker.focusHandle;
                    if (handle != null) {
                        handle.release();
                    }
                    // Clearing the field after release means a later loss of focus does not
                    // release the same handle twice.
                    tracker.focusHandle = null;
                }
            }
        }
        return Unit.INSTANCE;
    }
    public FocusStateCallback(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
