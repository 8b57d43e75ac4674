/*
 * When invoked, passes the held state's reader, key and value to the owner's applyState and
 * returns Unit.
 */
package unnamed;

public final class LazyStateInvoker implements Supplier {
    public final ComposerImpl owner;
    public final PendingState state;

    public LazyStateInvoker(ComposerImpl composerImpl, PendingState pendingState) {
        this.owner = composerImpl;
        this.state = pendingState;
    }

    @Override
    public final Object invoke() {
        StateKey stateKey = this.state.key;
        this.owner.applyState(this.state.reader, stateKey, this.state.value);
        return Unit.INSTANCE;
    }
}
