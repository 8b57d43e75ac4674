/*
 * Places each measured child during layout. Its x comes from the alignment in its own lq6 parent
 * data when there is one, or else from the policy's b alignment, each given the child's a_4,
 * crossAxisSize and the layout direction. Its y is the matching entry of positions.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ChildMeasureAction implements Function1 {
    public final tw5[] placeables;
    public final q71 policy;
    public final int crossAxisSize;
    public final bz4 measureScope;
    public final int[] positions;

    @Override
    public final Object invoke(Object obj) {
        q71 policy = this.policy;
        tw5[] placeables = this.placeables;
        bz4 measureScope = this.measureScope;
        int i = this.crossAxisSize;
        // positions is read by the same index as placeables, so it needs at least one entry per
        // child.
        int[] intArray = this.positions;
        tw5.a placementScope = (tw5.a) obj;
        int i2 = 0;
        for (tw5 placeable : placeables) {
            int i3 = i2 + 1;
            Object parentData = placeable.y();
            lq6 data = parentData instanceof lq6 ? (lq6) parentData : null;
            u94 layoutDirection = measureScope.getLayoutDirection();
            ho1.a alignment = data != null ? data.c : null;
            int x = alignment != null ? alignment.a.a(placeable.a_4, i, layoutDirection) : policy.b.a(placeable.a_4, i, layoutDirection);
            tw5.a.t(placementScope, placeable, x, intArray[i2]);
            i2 = i3;
        }
        return Unit.INSTANCE;
    }

    public ChildMeasureAction(tw5[] placeableArr, q71 policy, int i, bz4 measureScope, int[] iArr) {
        this.placeables = placeableArr;
        this.policy = policy;
        this.crossAxisSize = i;
        this.measureScope = measureScope;
        this.positions = iArr;
    }
}
