/*
 * Composable restart lambda that renders the saver's content again for the stored key, passing the
 * stored changed flags with bit 0 forced on and then spread by ChangedFlags.
 */
package unnamed;

public final class StateCollectInvoker implements BinaryFunction {
    public final Object key;
    public final int changed;
    public final ComposableLambda3 content;
    public final BundleStateSaver saver;

    public StateCollectInvoker(BundleStateSaver saver, Object key, ComposableLambda3 content, int changed) {
        super();
        this.saver = saver;
        this.key = key;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ComposerHandle composer = (ComposerHandle) p0;
        int updatedChanged = ChangedFlags.spreadBitPairs(this.changed | 1);
        this.saver.render(this.key, this.content, composer, updatedChanged);
        return UnitValue.INSTANCE;
    }
}
