/*
 * Lays out one child for a scroll container. The child is measured without a bound along the
 * scroll axis, this node takes the child's size clipped to the incoming constraints, and the
 * overflow becomes the maximum scroll. Each measure pass stores the maximum, the viewport length
 * and the content length in scrollState and pulls the forward state back into range. It then hands
 * placement to ScrollPlacement. The vertical flag picks the axis used for measuring, for
 * intrinsics and for the semantics range.
 */
package unnamed;

public final class ScrollableSizeNode extends Modifier.Node implements LayoutModifierNode, SemanticsModifierNode {

    public ScrollableController scrollState;
    public boolean vertical;

    @Override
    public final boolean X() {
        return false;
    }

    @Override
    public final int e(androidx.compose.ui.node.g node, IntrinsicMeasurable measurable, int size) {
        // The intrinsic methods e and o pass size through when vertical and Integer.MAX_VALUE
        // otherwise; t and v do the reverse.
        return measurable.t(!this.vertical ? Integer.MAX_VALUE : size);
    }

    @Override
    public final int o(androidx.compose.ui.node.g node, IntrinsicMeasurable measurable, int size) {
        return measurable.I(!this.vertical ? Integer.MAX_VALUE : size);
    }

    @Override
    public final MeasureResult s(MeasureScope measureScope, Measurable measurable, long constraints) {

        //  校验约束
        ScrollChecks.checkScrollConstraints(constraints, vertical ? Orientation.Vertical : Orientation.Horizontal);

        //  在滚动方向上不限制，另一个方向使用约束
        int maxHeight = !vertical ? Constraints.g(constraints) : Integer.MAX_VALUE;
        int maxWidth = vertical ? Constraints.h(constraints) : Integer.MAX_VALUE;

        //  测量项
        Placeable placeable = measurable.S(Constraints.a(constraints, 0, maxWidth, 0, maxHeight, 5));

        //  宽高
        int width = Math.min(placeable.a_4, Constraints.h(constraints));
        // Taking the minimum keeps this node within the constraints, while the placeable itself
        // may be larger.
        int height = Math.min(placeable.b, Constraints.g(constraints));

        //  最大滚动像素
        int heightOverflow = placeable.b - height;
        int widthOverflow = placeable.a_4 - width;
        // The overflow is never negative, because width and height are at most the placeable's
        // size. Example: vertical content 1500 px tall under a 1000 px limit gives a height of
        // 1000 and a maxScroll of 500.
        int maxScroll = !vertical ? widthOverflow : heightOverflow;

        //  最大滚动区间
        ScrollableController scrollableController = this.scrollState;
        MutableIntState maximumValueState = scrollableController.maxScrollState;
        MutableIntState forwardingValueState = scrollableController.forwardState;
        maximumValueState.c(maxScroll);

        Snapshot scopeBeforeChanges = ((Snapshot.a) null).a();
        Function1<Object, Unit> readObserver = scopeBeforeChanges != null ? scopeBeforeChanges.e() : null;
        Snapshot scopeEnter = ((Snapshot.a) null).b(scopeBeforeChanges);

        // If the content shrank, the stored forward value is lowered to the new maximum, for
        // example from 800 to 500. The finally step runs the third snapshot call with the values
        // captured before the clamp, whether or not the clamp throws.
        try {
            //  最大滚动区间
            if (forwardingValueState.g() > maxScroll) {

                //  使用最大区间
                forwardingValueState.c(maxScroll);
            }
            Unit unit = Unit.a;
        } finally {

            //  恢复快照
            ((Snapshot.a) null).e(scopeBeforeChanges, scopeEnter, readObserver);
        }
        //  滚动长度
        ScrollableController scrollableController2 = this.scrollState;
        // In the example above, backwardState receives the viewport length of 1000 and
        // priorityState receives the content length of 1500.
        scrollableController2.backwardState.c(vertical ? height : width);

        //  滚动内容长度
        ScrollableController scrollableController3 = this.scrollState;
        scrollableController3.priorityState.c(vertical ? placeable.b : placeable.a_4);

        //  布局
        ScrollPlacement placement = new ScrollPlacement(this, maxScroll, placeable);
        // The node reports its clamped size, while ScrollPlacement gets maxScroll and the full
        // placeable to position.
        return measureScope.Y(width, height, EmptyMap.a, placement);
    }

    @Override
    public final int t(androidx.compose.ui.node.g node, IntrinsicMeasurable measurable, int size) {
        return measurable.R(this.vertical ? Integer.MAX_VALUE : size);
    }

    @Override
    public final int v(androidx.compose.ui.node.g node, IntrinsicMeasurable measurable, int size) {
        return measurable.N(this.vertical ? Integer.MAX_VALUE : size);
    }

    @Override
    public final boolean v1() {
        return false;
    }

    @Override
    public final void x0(SemanticsPropertyReceiver receiver) {
        SemanticsDefaults.applyDefaults(receiver);
        // The range is built from two lambdas bound to this node and stored under
        // SemanticsProperties.w when vertical, and under v otherwise.
        ScrollAxisRange range = new ScrollAxisRange(new NodeValueLambda(this, 1), new NodeRangeLambda(this, 3));
        if (this.vertical) {
            receiver.a(SemanticsProperties.w, range);
        } else {
            receiver.a(SemanticsProperties.v, range);
        }
    }

    @Override
    public final boolean y() {
        return true;
    }
}
