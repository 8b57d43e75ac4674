/*
 * Measure policy for a vertical stack: height is the main axis, width the cross axis, spacing
 * between children comes from the vertical arrangement, and children may carry a weight read from
 * their layout data. measure passes the constraint bounds, the spacing rounded to pixels, and a
 * fresh Placeable array sized to the children to RoomWriter.measureWeightedChildren. The
 * RowColumnMeasurePolicy methods supply the column-specific pieces: which Placeable dimension is
 * main or cross, how to build child constraints, and how to arrange and place. The four intrinsic
 * methods estimate sizes without measuring: fixed children count at their own size, and weighted
 * children share what is left in proportion to weight.
 */
package unnamed;

import java.util.List;

public final class ColumnMeasurePolicy implements MeasurePolicy, RowColumnMeasurePolicy {
    public final Arrangement.Vertical verticalArrangement;
    public final Alignment.Horizontal horizontalAlignment;

    public ColumnMeasurePolicy(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment) {
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        z = obj instanceof ColumnMeasurePolicy;
        if (!z) {
            return false;
        }
        ColumnMeasurePolicy other = (ColumnMeasurePolicy) obj;
        // Two policies are equal only when both the arrangement and the alignment match, so equal
        // instances can replace each other.
        return this.verticalArrangement.equals(other.verticalArrangement) && ObjectUtils.areEqual(this.horizontalAlignment, other.horizontalAlignment);
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal policies always hash alike.
        return this.horizontalAlignment.hashCode() + this.verticalArrangement.hashCode() * 31;
    }

    @Override
    public final int mainAxisSize(Placeable placeable) {
        return placeable.height;
    }

    @Override
    public final int crossAxisSize(Placeable placeable) {
        return placeable.width;
    }

    @Override
    public final long constraintsFor(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean prioritize) {
        ColumnMeasurePolicy defaultPolicy = ColumnPolicies.defaultPolicy;
        if (!prioritize) {
            // Min width 0 and max width crossAxisMax, with the main-axis bounds as the height
            // range, so a child may be any width up to the column's but is bounded in height.
            return ConstraintsFactory.create(0, crossAxisMax, mainAxisMin, mainAxisMax);
        }
        return ((Constraints.Companion) null).fitPrioritizingHeight(0, crossAxisMax, mainAxisMin, mainAxisMax);
    }

    @Override
    public final void arrange(int totalSize, MeasureScope measureScope, int[] sizes, int[] positions) {
        // The vertical arrangement computes each child's top from the main-axis sizes and the
        // total height, writing the results into positions.
        this.verticalArrangement.arrange(totalSize, measureScope, sizes, positions);
    }

    @Override
    public final MeasureResult layoutChildren(Placeable[] placeables, MeasureScope measureScope, int[] positions, int mainAxisLayoutSize, int crossAxisLayoutSize) {
        // layout takes width before height, so the cross size goes first; placing is deferred to a
        // ChildMeasureAction that holds the placeables, this policy, the cross size, the scope and
        // the positions.
        return measureScope.layout(crossAxisLayoutSize, mainAxisLayoutSize, EmptyMap.INSTANCE, new ChildMeasureAction(placeables, this, crossAxisLayoutSize, measureScope, positions));
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List<? extends Measurable> list, long constraints) {
        // Bounds are passed main axis first: min height, min width, max height, then max width.
        return RoomWriter.measureWeightedChildren(this, Constraints.getMinHeight(constraints), Constraints.getMinWidth(constraints), Constraints.getMaxHeight(constraints), Constraints.getMaxWidth(constraints), measureScope.roundToPx(this.verticalArrangement.getSpacing()), measureScope, list, new Placeable[list.size()], list.size());
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List<? extends IntrinsicMeasurable> list, int height) {
        // An empty list returns 0 before any child is asked for its size.
        int spacing = scope.roundToPx(this.verticalArrangement.getSpacing());
        if (list.isEmpty()) {
            return 0;
        }
        // The gaps between n children are counted first and capped at the height, so fixed
        // children only get what the gaps leave. Example: 3 children, spacing 8, height 100 gives
        // 16 already used.
        int usedHeight = Math.min((list.size() - 1) * spacing, height);
        int size = list.size();
        int crossSize = 0;
        float totalWeight = 0.0f;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable child = list.get(index);
            // A zero weight makes the child fixed-size; a positive weight defers it to the second
            // pass; any other value is skipped in both passes.
            float weight = UnspecifiedDensityScope.getSizeOrZero(UnspecifiedDensityScope.findLayoutData(child));
            if (weight == 0.0f) {
                // Unbounded height keeps the remaining space unbounded instead of subtracting from
                // Integer.MAX_VALUE.
                int remaining = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - usedHeight;
                // A fixed child gets its natural max height, capped by what is left, and its width
                // is asked for at that height.
                int childHeight = Math.min(child.maxIntrinsicHeight(Integer.MAX_VALUE), remaining);
                usedHeight += childHeight;
                crossSize = Math.max(crossSize, child.minIntrinsicWidth(childHeight));
            } else if (weight > 0.0f) {
                totalWeight += weight;
            }
        }
        int weightUnit;
        // weightUnit is the height given per unit of weight. Example: height 100, 40 used, total
        // weight 3 gives round(60 / 3) = 20, so a weight-2 child is asked for its width at height
        // 40.
        if (totalWeight == 0.0f) {
            weightUnit = 0;
        } else if (height == Integer.MAX_VALUE) {
            weightUnit = Integer.MAX_VALUE;
        } else {
            // Max with 0 keeps the share non-negative when gaps and fixed children already fill
            // the height.
            weightUnit = Math.round(Math.max(height - usedHeight, 0) / totalWeight);
        }
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable child = list.get(index);
            float weight = UnspecifiedDensityScope.getSizeOrZero(UnspecifiedDensityScope.findLayoutData(child));
            if (weight > 0.0f) {
                // An unbounded unit passes Integer.MAX_VALUE through as the height instead of
                // multiplying it by the weight.
                crossSize = Math.max(crossSize, child.minIntrinsicWidth(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight) : Integer.MAX_VALUE));
            }
        }
        return crossSize;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List<? extends IntrinsicMeasurable> list, int height) {
        // Same two-pass procedure as minIntrinsicWidth, except that each child is asked for its
        // max intrinsic width; fixed-child heights still come from maxIntrinsicHeight.
        int spacing = scope.roundToPx(this.verticalArrangement.getSpacing());
        if (list.isEmpty()) {
            return 0;
        }
        int usedHeight = Math.min((list.size() - 1) * spacing, height);
        int size = list.size();
        int crossSize = 0;
        float totalWeight = 0.0f;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable child = list.get(index);
            float weight = UnspecifiedDensityScope.getSizeOrZero(UnspecifiedDensityScope.findLayoutData(child));
            if (weight == 0.0f) {
                int remaining = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - usedHeight;
                int childHeight = Math.min(child.maxIntrinsicHeight(Integer.MAX_VALUE), remaining);
                usedHeight += childHeight;
                crossSize = Math.max(crossSize, child.maxIntrinsicWidth(childHeight));
            } else if (weight > 0.0f) {
                totalWeight += weight;
            }
        }
        int weightUnit;
        if (totalWeight == 0.0f) {
            weightUnit = 0;
        } else if (height == Integer.MAX_VALUE) {
            weightUnit = Integer.MAX_VALUE;
        } else {
            weightUnit = Math.round(Math.max(height - usedHeight, 0) / totalWeight);
        }
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable child = list.get(index);
            float weight = UnspecifiedDensityScope.getSizeOrZero(UnspecifiedDensityScope.findLayoutData(child));
            if (weight > 0.0f) {
                crossSize = Math.max(crossSize, child.maxIntrinsicWidth(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight) : Integer.MAX_VALUE));
            }
        }
        return crossSize;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List<? extends IntrinsicMeasurable> list, int width) {
        int spacing = scope.roundToPx(this.verticalArrangement.getSpacing());
        if (list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        float totalWeight = 0.0f;
        int maxWeightedSize = 0;
        int fixedSize = 0;
        // Weighted children are scaled to one common size per unit of weight: the largest
        // childHeight / weight wins and is multiplied back by the total weight, so every weighted
        // child fits its share. Example: weights 1 and 2 with heights 30 and 40 give units 30 and
        // 20; 30 times total weight 3 is 90.
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable child = list.get(index);
            float weight = UnspecifiedDensityScope.getSizeOrZero(UnspecifiedDensityScope.findLayoutData(child));
            int childHeight = child.maxIntrinsicHeight(width);
            if (weight == 0.0f) {
                fixedSize += childHeight;
            } else if (weight > 0.0f) {
                totalWeight += weight;
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(childHeight / weight));
            }
        }
        int contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSize;
        // The n - 1 gaps between n children are added to the content height.
        return (list.size() - 1) * spacing + contentSize;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List<? extends IntrinsicMeasurable> list, int width) {
        int spacing = scope.roundToPx(this.verticalArrangement.getSpacing());
        if (list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        float totalWeight = 0.0f;
        int maxWeightedSize = 0;
        int fixedSize = 0;
        // Same computation as maxIntrinsicHeight, using each child's min intrinsic height at the
        // given width.
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable child = list.get(index);
            float weight = UnspecifiedDensityScope.getSizeOrZero(UnspecifiedDensityScope.findLayoutData(child));
            int childHeight = child.minIntrinsicHeight(width);
            if (weight == 0.0f) {
                fixedSize += childHeight;
            } else if (weight > 0.0f) {
                totalWeight += weight;
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(childHeight / weight));
            }
        }
        int contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSize;
        return (list.size() - 1) * spacing + contentSize;
    }

    @Override
    public final String toString() {
        return "ColumnMeasurePolicy(verticalArrangement=" + this.verticalArrangement + ", horizontalAlignment=" + this.horizontalAlignment + ')';
    }
}
