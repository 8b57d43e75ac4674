/*
 * Stores a set of rendering arguments and replays them into a renderer. The constructor captures
 * the arguments. Each invoke passes them to renderer.render with the Composer given as the first
 * argument and a computed changed-flags value, then returns Unit.
 */
package unnamed;

public final class CompositionLambda implements Function2 {

    public final ComposeRenderer renderer;
    public final ModifierState modifierState;
    public final boolean enabled;
    public final LayoutNode node;
    public final long startOffset;
    public final long endOffset;
    public final float scale;

    public CompositionLambda(ComposeRenderer composeRenderer, ModifierState modifierState,
                             boolean z, LayoutNode layoutNode, long j, long j2, float f,
                             int i) {
        this.renderer = composeRenderer;
        this.modifierState = modifierState;
        this.enabled = z;
        this.node = layoutNode;
        this.startOffset = j;
        this.endOffset = j2;
        this.scale = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or the casts throw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed on come from a fixed constant, not from the second argument.
        int changedFlags = NeverEqualPolicy.spreadBitPairs(1572865);
        this.renderer.render(this.modifierState, this.enabled, this.node,
                this.startOffset, this.endOffset, this.scale, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
