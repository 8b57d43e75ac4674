/*
 * Shared singleton callback: given a StateWatcher, it asks the watched state to submit only while
 * shouldRefresh() is true, and always returns Unit.
 */
package unnamed;

public final class RefreshTrigger extends Lambda implements Function1 {
    public static final RefreshTrigger INSTANCE = new RefreshTrigger(1);

    @Override
    public final Object invoke(Object obj) {
        StateWatcher stateWatcher = (StateWatcher) obj;
        if (stateWatcher.shouldRefresh()) {
            stateWatcher.state.onSubmitRequested();
        }
        return Unit.INSTANCE;
    }

    public RefreshTrigger(int arity) {
        super(arity);
    }
}
