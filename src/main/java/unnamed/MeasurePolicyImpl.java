/*
 * Measure policy that makes the layout fill its maximum constraints and leaves the placement of
 * children to a ChildPlacer built from the children and this policy. Every intrinsic size query
 * goes to the shared MeasurePolicies defaults, which also receive this policy.
 */
package unnamed;

import java.util.List;

public final class MeasurePolicyImpl implements LayoutMeasurePolicy {

    public final Supplier<Boolean> enabledProvider;

    public MeasurePolicyImpl(Supplier<Boolean> enabledProvider) {
        this.enabledProvider = enabledProvider;
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicContext scope, List list, int width) {
        return MeasurePolicies.defaultMaxIntrinsicHeight(this, scope, list, width);
    }

    @Override
    public LayoutResult measure(MeasureContext measureContext, List<? extends MeasurableItem> list, long constraints) {
        // The layout size comes from the maximum constraints, never from the children; for
        // example, constraints up to 300 by 500 give a 300 by 500 layout.
        int maxWidth = PackedConstraints.maxWidth(constraints);
        int maxHeight = PackedConstraints.maxHeight(constraints);
        // No alignment lines are reported (an empty map), and positioning is left to the
        // ChildPlacer.
        return measureContext.layout(maxWidth, maxHeight, EmptyMapValue.INSTANCE, new ChildPlacer(list, this));
    }

    @Override
    public int minIntrinsicHeight(IntrinsicContext scope, List list, int width) {
        return MeasurePolicies.defaultMinIntrinsicHeight(this, scope, list, width);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicContext scope, List list, int height) {
        return MeasurePolicies.defaultMinIntrinsicWidth(this, scope, list, height);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicContext scope, List list, int height) {
        return MeasurePolicies.defaultMaxIntrinsicWidth(this, scope, list, height);
    }
}
