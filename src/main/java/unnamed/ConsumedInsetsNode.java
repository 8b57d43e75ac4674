/*
 * A modifier node that tracks which insets ancestors have already consumed. On attach it visits
 * ancestors with the same trace key, then derives its own consumedInsets from pendingInsets
 * through the subclass's consume and visits descendants. On detach it reverts consumedInsets to
 * what it received and visits descendants again.
 */
package unnamed;

public abstract class ConsumedInsetsNode extends ComposeNode.ModifierNode implements TraversalKeyProvider {
    public IntrinsicSizer pendingInsets;
    /**
     * Both fields start at InsetsConstants.DEFAULT.
     */
    public IntrinsicSizer consumedInsets = pendingInsets = InsetsConstants.DEFAULT;

    @Override
    public final Object getTraceKey() {
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }

    @Override
    public final void onAttach() {
        // The ancestor visit must come first, so that updateConsumedInsets computes from whatever
        // the visit leaves in pendingInsets.
        NodeUtils.visitAncestors(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new IndexedVisitor(this, 3));
        this.updateConsumedInsets();
    }

    @Override
    public final void onDetach() {
        // After detach the node passes on only what it received, not what it consumed itself.
        this.consumedInsets = this.pendingInsets;
        NodeUtils.visitDescendants(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ActivityActionHandler(this, 1));
    }

    @Override
    public final void onReset() {
        this.pendingInsets = InsetsConstants.DEFAULT;
    }

    public void updateConsumedInsets() {
        // Recomputes from pendingInsets, then visits descendants so they can see the new value.
        this.consumedInsets = this.consume(this.pendingInsets);
        NodeUtils.visitDescendants(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ActivityActionHandler(this, 1));
    }

    /**
     * Subclasses define how this node adds its own consumption to the incoming insets.
     */
    public abstract IntrinsicSizer consume(IntrinsicSizer intrinsicSizerFromConsumedNode);
}
