/*
 * Two-argument callback that captures every parameter of a TileSurfaceContent call and replays it
 * with the same values when invoked. The first invoke argument is cast to ComposeContext and
 * passed along as the composer. It returns UnitResult.INSTANCE, so it fits the BinaryFunction
 * shape a restart slot expects.
 */
package unnamed;

public final class ComposeRestartWrapper implements BinaryFunction {
    public final int index;
    public final TernaryFunction content;
    public final SurfaceModifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final BinaryFunction overlay;
    public final ComposableLambda3 contentLambda;
    public final ScrollableController scrollController;
    /**
     * Change bits from the captured call; invoke ORs in bit 1 before converting them.
     */
    public final int changed;

    public ComposeRestartWrapper(int index, TernaryFunction content, SurfaceModifier modifier, long containerColor, long contentColor, float elevation, BinaryFunction overlay, ComposableLambda3 contentLambda, ScrollableController scrollController, int changed) {
        this.index = index;
        this.content = content;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.overlay = overlay;
        this.contentLambda = contentLambda;
        this.scrollController = scrollController;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        // OR-ing in 1 always sets the low bit, so changed 4 becomes 5 before updateChangedFlags,
        // and 5 stays 5.
        int flags = ComposeFlags.updateChangedFlags(this.changed | 1);
        TileSurfaceKt.TileSurfaceContent(this.index, this.content, this.modifier, this.containerColor, this.contentColor, this.elevation, this.overlay, this.contentLambda, this.scrollController, composer, flags);
        return UnitResult.INSTANCE;
    }
}
