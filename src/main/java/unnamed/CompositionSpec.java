/*
 * Bundles a callback, a ComposeNode, a ViewState and a ComposableLambda3 into four final fields,
 * stored in constructor-parameter order.
 */
package unnamed;

public final class CompositionSpec {
    public final Function0<Unit> trigger;
    public final ComposeNode state;
    public final ViewState owner;
    public final ComposableLambda3 policy;

    public CompositionSpec(Function0 supplier, ComposeNode supplier2, ViewState remember, ComposableLambda3 baseFlexible) {
        this.trigger = supplier;
        this.state = supplier2;
        this.owner = remember;
        this.policy = baseFlexible;
    }
}
