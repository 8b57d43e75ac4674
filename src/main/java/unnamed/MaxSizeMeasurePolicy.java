/*
 * A Compose measure policy that measures every child with the same incoming constraints. The
 * layout takes the widest child's width and the tallest child's height, which may come from
 * different children. Placement is left to a PlaceableLayout over the measured children, and no
 * alignment lines are reported. Intrinsic sizes go to MeasurePolicies helpers, which receive this
 * policy. One shared instance is created in the static block.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MaxSizeMeasurePolicy implements MeasurePolicy {
    public static final MaxSizeMeasurePolicy INSTANCE;

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List intrinsicMeasurables, int n) {
        return MeasurePolicies.maxIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurables, n);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List<? extends Measurable> list, long constraints) {
        ArrayList<Placeable> arrayList = new ArrayList<Placeable>(list.size());
        int size = ((Collection)list).size();
        // Starting both maxima at 0 means an empty child list gives a 0 by 0 layout.
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < size; ++i) {
            // Children get the parent's constraints unchanged; e.g. children of 10x40 and 30x20
            // give a 30x40 layout.
            Placeable placeable = list.get(i).measure(constraints);
            maxWidth = Math.max(maxWidth, placeable.measuredWidth);
            maxHeight = Math.max(maxHeight, placeable.measuredHeight);
            ((Collection)arrayList).add(placeable);
        }
        PlaceableLayout placeholder = new PlaceableLayout(arrayList);
        return measureScope.layout(maxWidth, maxHeight, EmptyMap.INSTANCE, placeholder);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List intrinsicMeasurables, int n) {
        return MeasurePolicies.maxIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurables, n);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List intrinsicMeasurables, int n) {
        return MeasurePolicies.minIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurables, n);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List intrinsicMeasurables, int n) {
        return MeasurePolicies.minIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurables, n);
    }

    static {
        MaxSizeMeasurePolicy unit = new MaxSizeMeasurePolicy();
        INSTANCE = unit;
    }
}
