/*
 * Measure result holding a fixed size, an alignment callback and a placement block. placeChildren
 * runs the block against the placement scope taken from the owning scope's node. The alignment
 * line map returned is always empty.
 */
package unnamed;

import java.util.Map;

public final class MeasureResultImpl implements MeasureOutcome {

    public final UnaryFunction<MeasuredPlaceable.PlacementScope, UnitValue> placementBlock;

    public final LayoutMeasureScope measureScope;

    public final int width;

    public final int height;

    public final UnaryFunction<AlignmentReceiver, UnitValue> alignmentCallback;

    public MeasureResultImpl(int width, int height, UnaryFunction alignmentCallback, UnaryFunction placementBlock, LayoutMeasureScope measureScope) {
        this.placementBlock = placementBlock;
        this.measureScope = measureScope;
        this.width = width;
        this.height = height;
        this.alignmentCallback = alignmentCallback;
    }

    @Override
    public final void placeChildren() {
        // The scope is read at each call rather than stored, so placement uses whatever scope the
        // node holds when placeChildren runs.
        NodePlacementScope scope = measureScope.node.l;
        placementBlock.invoke(scope);
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final UnaryFunction<AlignmentReceiver, UnitValue> getAlignmentCallback() {
        return alignmentCallback;
    }

    @Override
    public final Map<AlignmentKey, Integer> getAlignmentLines() {
        return EmptyMap.INSTANCE;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
