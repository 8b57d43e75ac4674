/*
 * Wraps a NodeStyleHolder; shouldRefresh() is true exactly while its node is active, which gates
 * RefreshTrigger's submit.
 */
package unnamed;

public final class StateWatcher implements RefreshScope {
    public static final RefreshTrigger ON_CHANGE = RefreshTrigger.INSTANCE;
    public final NodeStyleHolder state;

    public StateWatcher(NodeStyleHolder nodeStyleHolder) {
        this.state = nodeStyleHolder;
    }

    @Override
    public final boolean shouldRefresh() {
        return this.state.getNode().active;
    }
}
