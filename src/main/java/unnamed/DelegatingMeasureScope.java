package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Measure scope that forwards every density, unit-conversion, layout-direction and result-building
 * call unchanged to the wrapped IntrinsicMeasureScope. Results therefore match measuring directly
 * in that scope. Alongside that, it holds a cache made once per instance by the factory's b
 * supplier and an initially empty list of measurable lists.
 */
public final class DelegatingMeasureScope implements MeasureScope {

    /**
     * Kept after construction, although the constructor only reads its b supplier.
     */
    public final MeasureBlocks factory;

    public final IntrinsicMeasureScope scope;

    public final MeasureCache cache;

    public final ValueList<List<Measurable>> placeables;

    public DelegatingMeasureScope(MeasureBlocks factory, IntrinsicMeasureScope scope) {
        this.factory = factory;
        this.scope = scope;
        // Invoked once here, so every call on this scope shares the same cache object.
        this.cache = (MeasureCache) factory.b.invoke();
        RuntimeChecks.a();
        // Starts empty for each new scope.
        this.placeables = new ValueList<>();
    }

    @Override
    public final long E(long j) {
        // Like the members below it, this keeps no state of its own and returns the wrapped
        // scope's answer as it is.
        return this.scope.E(j);
    }

    @Override
    public final float O(long j) {
        return this.scope.O(j);
    }

    @Override
    public final float V0(int i) {
        return this.scope.V0(i);
    }

    @Override
    public final float W0(float f) {
        return this.scope.W0(f);
    }

    @Override
    public final MeasureResult Y(int i, int i2, Map<AlignmentKey, Integer> map, Function1<? super Placeable.PlacementScope, Unit> function1) {
        // The result is built by the wrapped scope, so its size and alignment lines come from
        // there.
        return this.scope.Y(i, i2, map, function1);
    }

    @Override
    public final float Y0() {
        return this.scope.Y0();
    }

    @Override
    public final long Z(float f) {
        return this.scope.Z(f);
    }

    @Override
    public final float b1(float f) {
        return this.scope.b1(f);
    }

    @Override
    public final boolean f0() {
        return this.scope.f0();
    }

    @Override
    public final int g1(long j) {
        return this.scope.g1(j);
    }

    @Override
    public final float getDensity() {
        return this.scope.getDensity();
    }

    @Override
    public final LayoutDirectionHolder getLayoutDirection() {
        return this.scope.getLayoutDirection();
    }

    /**
     * Like Y, with rulers: the caller's alignment lines are passed on, so they reach the parent.
     */
    @Override
    public final MeasureResult l1(int i, int i2, Map<AlignmentKey, Integer> map, Function1<? super RulerScope, Unit> function1, Function1<? super Placeable.PlacementScope, Unit> function12) {
        return this.scope.l1(i, i2, map, function1, function12);
    }

    @Override
    public final int q0(float f) {
        return this.scope.q0(f);
    }

    @Override
    public final long q1(long j) {
        return this.scope.q1(j);
    }

    @Override
    public final float v0(long j) {
        return this.scope.v0(j);
    }
}
