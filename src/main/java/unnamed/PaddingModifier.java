/*
 * Measures one child with padding. Each of the four padding values passes through the measure
 * scope's q0, and the results are summed per axis. The child is measured with constraints that
 * ConstraintsKt.i builds from j and the negated sums. The reported size is the child's placeable
 * size plus the sum for each axis, and placing is left to a PaddingPlacement holding this node and
 * the child. Intrinsic sizes go through NodeMeasuringIntrinsics with this node.
 */
package unnamed;

public final class PaddingModifier extends Modifier.Node implements LayoutModifierNode {
    public float paddingStart;
    public float paddingTop;
    public float paddingEnd;
    public float paddingBottom;
    public boolean useInsets;

    @Override // unnamed.LayoutModifierNode
    public final int e(androidx.compose.ui.node.g intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int h) {
        return NodeMeasuringIntrinsics.b(this, intrinsicMeasureScope, intrinsicMeasurable, h);
    }

    @Override // unnamed.LayoutModifierNode
    public final int o(androidx.compose.ui.node.g intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int w) {
        return NodeMeasuringIntrinsics.d(this, intrinsicMeasureScope, intrinsicMeasurable, w);
    }

    @Override // unnamed.LayoutModifierNode
    public final MeasureResult s(MeasureScope measure, Measurable measurable, long j) {
        // If q0 returns 8 for start and 8 for end, the horizontal sum is 16; top and bottom are
        // summed the same way.
        int q0 = measure.q0(this.paddingStart) + measure.q0(this.paddingEnd);
        int q02 = measure.q0(this.paddingTop) + measure.q0(this.paddingBottom);
        Placeable placeable = measurable.S(ConstraintsKt.i(-q0, -q02, j));
        // A child 100 wide plus that sum of 16 gives 116, which is passed with j to
        // ConstraintsKt.g for the reported width.
        int i = placeable.a_4 + q0;
        int i2 = placeable.b + q02;
        PaddingPlacement placementBlock = new PaddingPlacement(this, placeable);
        return measure.Y(ConstraintsKt.g(i, j), ConstraintsKt.f(i2, j), EmptyMap.a, placementBlock);
    }

    @Override // unnamed.LayoutModifierNode
    public final int t(androidx.compose.ui.node.g intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int h) {
        return NodeMeasuringIntrinsics.c(this, intrinsicMeasureScope, intrinsicMeasurable, h);
    }

    @Override // unnamed.LayoutModifierNode
    public final int v(androidx.compose.ui.node.g intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int w) {
        return NodeMeasuringIntrinsics.e(this, intrinsicMeasureScope, intrinsicMeasurable, w);
    }
}
