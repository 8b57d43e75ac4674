/*
 * Lays children out on top of each other: each child is measured with the same incoming
 * constraints, the layout takes the largest child width and the largest child height, and every
 * child is placed at the top-left origin. Intrinsic size queries are passed to the shared
 * MeasurePolicies helpers with this policy as the first argument. The class holds no state.
 */
package unnamed;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class BoxMeasurePolicy implements MeasurePolicy {
    /**
     * Having no fields, one shared instance can serve every layout.
     */
    public static final BoxMeasurePolicy INSTANCE = new BoxMeasurePolicy();

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return MeasurePolicies.minIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List<? extends Measurable> list, long constraints) {
        int size = list.size();
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        int index = 0;
        // With no children the layout is zero by zero, and its placement block places nothing.
        if (size == 0) {
            return measureScope.layout(0, 0, emptyMap, placementScope -> Unit.INSTANCE);
        }
        // A single child skips the list and the max tracking; the layout takes exactly that
        // child's size.
        if (size == 1) {
            Placeable placeable = list.get(0).measure(constraints);
            return measureScope.layout(placeable.width, placeable.height, emptyMap, placementScope -> {
                Placeable.PlacementScope.place(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            });
        }
        ArrayList arrayList = new ArrayList(list.size());
        int childCount = list.size();
        int maxWidth = 0;
        int maxHeight = 0;
        // Each child is measured once, in list order. For example, children of 40x10 and 20x30
        // give a 40x30 layout, and the smaller child fits inside it at the corner.
        while (index < childCount) {
            Placeable placeable = list.get(index).measure(constraints);
            maxWidth = Math.max(maxWidth, placeable.width);
            maxHeight = Math.max(maxHeight, placeable.height);
            arrayList.add(placeable);
            index++;
        }
        return measureScope.layout(maxWidth, maxHeight, emptyMap, placementScope -> {
            // every child is placed at the top-left corner
            int lastIndex = arrayList.size() - 1;
            // Children are placed in list order, all at offset 0,0.
            for (int childIndex = 0; childIndex <= lastIndex; childIndex++) {
                Placeable.PlacementScope.place(placementScope, (Placeable) arrayList.get(childIndex), 0, 0);
            }
            return Unit.INSTANCE;
        });
    }


    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return MeasurePolicies.minIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return MeasurePolicies.maxIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return MeasurePolicies.maxIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }
}
