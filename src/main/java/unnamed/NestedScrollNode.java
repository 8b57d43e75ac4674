/*
 * A modifier node holding a scroll source, an enabled flag and a shape. On attach, and again on
 * reset, it registers an ObserveReadsLambda with mode 1 through observeReads, so a reused node
 * observes its reads again.
 */
package unnamed;

public final class NestedScrollNode extends ModifierNodeBase implements NodeMeasurable, NodeStyleHolder {
    public ManagedItem delegate;
    public final boolean enabled;
    /**
     * Always NaN, since it is final and set only here.
     */
    public final float cachedSize = Float.NaN;
    public final NestedScrollSource source;
    public final TimeSource shape;

    public NestedScrollNode(NestedScrollSource nestedScrollSource, boolean enabled, TimeSource shape) {
        this.source = nestedScrollSource;
        this.enabled = enabled;
        this.shape = shape;
    }

    @Override
    public final void onAttach() {
        ObserverUtilsKt.observeReads(this, new ObserveReadsLambda(this, 1));
    }

    @Override
    public final void onReset() {
        ObserverUtilsKt.observeReads(this, new ObserveReadsLambda(this, 1));
    }
}
