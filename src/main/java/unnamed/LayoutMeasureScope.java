/*
 * Measuring scope whose unit conversions and layout calls go to its layout node, so density, font
 * scale and layout direction come from that node. layout hands result building to the node.
 * layoutWithSize checks the size itself and builds a MeasureResultImpl that keeps this scope,
 * which later reads the node's placement scope. Look-ahead is never reported.
 */
package unnamed;

import java.util.Map;

/**
 * Default measuring scope implementation backed by a layout node.
 */
public final class LayoutMeasureScope implements IntrinsicsScope, MeasuringScope {

    public final androidx.compose.ui.node.d node;

    public LayoutScopeHolder scope;

    public boolean hasMeasured;

    public LayoutMeasureScope(androidx.compose.ui.node.d node, LayoutScopeHolder scope) {
        this.node = node;
        this.scope = scope;
    }

    @Override
    public boolean isLookingAhead() {
        return false;
    }

    @Override
    public long toDpRect(long w) {
        return DensityConversions.toDpRect(w, node);
    }

    @Override
    public float toPxFromSp(long j) {
        return SpConversions.toPx(j, node);
    }

    @Override
    public float toDpInt(int i) {
        return node.V0(i);
    }

    @Override
    public float toDp(float f) {
        // Divides by the node's density: at density 2, 48 px gives 24 dp.
        return f / node.getDensity();
    }

    @Override
    public final MeasureOutcome layout(int width, int height, Map<AlignmentKey, Integer> alignmentLines, UnaryFunction<? super MeasuredPlaceable.PlacementScope, UnitValue> placementBlock) {
        return node.l1(width, height, alignmentLines, null, placementBlock);
    }

    @Override
    public float getFontScale() {
        return node.Y0();
    }

    @Override
    public long toSp(float f) {
        return node.Z(f);
    }

    @Override
    public float toPx(float f) {
        // Inverse of toDp: 24 dp at density 2 gives 48 px.
        return node.getDensity() * f;
    }

    @Override
    public int roundToPx(long w) {
        return node.g1(w);
    }

    @Override
    public float getDensity() {
        return node.getDensity();
    }

    @Override
    public final LayoutDirectionKind getLayoutDirection() {
        return node.p.z;
    }

    /**
     * Like {@link #layout}, but also reports the alignment callback function.
     */
    @Override
    public MeasureOutcome layoutWithSize(int width, int height, Map<AlignmentKey, Integer> alignmentLines, UnaryFunction<? super AlignmentReceiver, UnitValue> alignmentCallback, UnaryFunction<? super MeasuredPlaceable.PlacementScope, UnitValue> placementBlock) {
        // Masking with ~0xffffff keeps every bit above the low 24. Any value above 16777215, or
        // any negative value because its sign bit is set, trips the check. For example, 16777216
        // (0x1000000) fails and 16777215 passes.
        if ((width & ~0xffffff) != 0 || (~0xffffff & height) != 0) {
            ArgumentErrors.reportInvalid("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        // The alignmentLines argument is not passed on, and the result's getAlignmentLines returns
        // an empty map. The result keeps this scope so placeChildren can reach the node.
        return new MeasureResultImpl(width, height, alignmentCallback, placementBlock, this);
    }

    @Override
    public final int toPxRound(float v) {
        return DensityConversions.toPxRound(v, node);
    }

    @Override
    public final long toDpSize(long p) {
        return DensityConversions.toDpSize(p, node);
    }

    @Override
    public final float toDpFromPx(long w) {
        return DensityConversions.toDpFromPx(w, node);
    }
}
