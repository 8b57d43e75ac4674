/*
 * Layout modifier node whose measure step is supplied as measureBlock: measure wraps the
 * constraints in a Composer2 and hands them with the measure context and item lookup to that
 * block, while the four intrinsic-size queries go to IntrinsicsHelper with this node.
 */
package unnamed;

public final class LayoutModifierImpl extends UiModifier.Node implements LayoutNodeModifier {

    /**
     * Starts null with the int constructor, so it must be assigned before measure is called or
     * measure throws NullPointerException.
     */
    public Callback3<? super MeasureContext, ? super ItemLookup, ? super Composer2, ? extends ComposeUnit> measureBlock;

    @Override
    public final int minIntrinsicWidth(androidx.compose.ui.node.g scope, IntrinsicSource source, int i) {
        return IntrinsicsHelper.minIntrinsicWidth(this, scope, source, i);
    }

    @Override
    public final int minIntrinsicHeight(androidx.compose.ui.node.g scope, IntrinsicSource source, int i) {
        return IntrinsicsHelper.minIntrinsicHeight(this, scope, source, i);
    }

    @Override
    public final ComposeUnit measure(MeasureContext measureContext, ItemLookup itemLookup, long constraints) {
        return this.measureBlock.invoke(measureContext, itemLookup, new Composer2(constraints));
    }

    @Override
    public final int maxIntrinsicWidth(androidx.compose.ui.node.g scope, IntrinsicSource source, int i) {
        return IntrinsicsHelper.maxIntrinsicWidth(this, scope, source, i);
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ')';
    }

    @Override
    public final int maxIntrinsicHeight(androidx.compose.ui.node.g scope, IntrinsicSource source, int i) {
        return IntrinsicsHelper.maxIntrinsicHeight(this, scope, source, i);
    }

    // Always throws.
    public LayoutModifierImpl() {
        throw null;
    }

    public LayoutModifierImpl(int i) {
    }
}
