/*
 * Re-invokes StateUpdater.update with four captured objects when called as a composable Function2.
 */
package unnamed;

public final class StateUpdateLambda2 implements Function2 {
    public final Supplier supplier;
    public final ComposeNode composeNode;
    public final PrefetchState prefetchState;
    public final Dispatcher dispatcher;

    public StateUpdateLambda2(Supplier supplier, ComposeNode composeNode, PrefetchState prefetchState, Dispatcher dispatcher, int i) {
        this.supplier = supplier;
        this.composeNode = composeNode;
        this.prefetchState = prefetchState;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Changed flags of 1 are passed through NeverEqualPolicy.spreadBitPairs. The incoming
        // Integer is only null-checked.
        int changed = NeverEqualPolicy.spreadBitPairs(1);
        StateUpdater.update(this.supplier, this.composeNode, this.prefetchState, this.dispatcher, composer, changed);
        return Unit.INSTANCE;
    }
}
