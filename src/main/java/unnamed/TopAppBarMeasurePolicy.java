/*
 * Measure policy for a bar with three children found by layout id: navigationIcon, actionIcons and
 * title. Both icons are measured first, and the title gets the width they leave. The bar height
 * combines the padding minimum, the title height and an offset read from offsetProvider on each
 * measure. Placement is handed to a PopupPositionCalculator given all three placeables. The sum
 * intrinsics add the children's minimum intrinsics, while the max intrinsics take the largest
 * child value, never below horizontalPadding in pixels.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * 计算集合的尺寸和摆放
 *
 */
public final class TopAppBarMeasurePolicy implements LayoutMeasurePolicy {

    /**
     * Read on every measure call. Its rounded value is added to the bar height when the maximum
     * height is bounded, and NaN counts as 0.
     */
    public final FloatProvider offsetProvider;

    public final LayoutAlignment.Horizontal alignment;

    /**
     * Converted with toPxRound and used as the lower bound for the measured height and for both
     * max intrinsic results.
     */
    public final float horizontalPadding;


    public TopAppBarMeasurePolicy(FloatProvider offsetProvider, LayoutAlignment.Horizontal alignment, float horizontalPadding) {
        this.offsetProvider = offsetProvider;
        this.alignment = alignment;
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public int sumIntrinsicHeight(IntrinsicsScope intrinsicsScope, List<? extends IntrinsicMeasurableItem> list, int i) {
        Collection collection = list;
        int i2 = 0;
        // Sums each child's minimum intrinsic height for the given width; an empty list gives 0.
        for (int i3 = 0; i3 < collection.size(); i3++) {
            IntrinsicMeasurableItem intrinsicMeasurable = list.get(i3);
            i2 = i2 + intrinsicMeasurable.minIntrinsicHeight(i);
        }
        return i2;
    }

    @Override
    public MeasureOutcome measure(MeasuringScope measureScope, List<? extends MeasurableItem> list, long j) {
        Collection collection = list;
        for (int i2 = 0; i2 < collection.size(); i2++) {
            MeasurableItem measurable = list.get(i2);
            // Each lookup takes the first child with that id. A missing navigationIcon,
            // actionIcons or title reaches one of the no-such-element reports below.
            if (Checks.areEqual(LayoutIds.layoutIdOf(measurable), "navigationIcon")) {
                // Measured before the title, because the title's width bound depends on both icon
                // widths.
                MeasuredPlaceable placeable = measurable.measure(ConstraintsHelper.copy(j, 0, 0, 0, 0, 14));
                for (int i3 = 0; i3 < collection.size(); i3++) {
                    MeasurableItem measurable2 = list.get(i3);
                    if (Checks.areEqual(LayoutIds.layoutIdOf(measurable2), "actionIcons")) {
                        MeasuredPlaceable placeable2 = measurable2.measure(ConstraintsHelper.copy(j, 0, 0, 0, 0, 14));
                        int h;
                        // An unbounded max width passes through unchanged. Otherwise the title
                        // gets what remains after both icons, clamped at 0: max 400 with icons 48
                        // and 96 leaves 256, and icons totalling 450 leave 0.
                        if (ConstraintsHelper.maxWidth(j) == Integer.MAX_VALUE) {
                            h = ConstraintsHelper.maxWidth(j);
                        } else {
                            h = ConstraintsHelper.maxWidth(j) - placeable.width - placeable2.width;
                            if (h < 0) {
                                h = 0;
                            }
                        }
                        for (int i4 = 0; i4 < collection.size(); i4++) {
                            MeasurableItem measurable3 = list.get(i4);
                            if (Checks.areEqual(LayoutIds.layoutIdOf(measurable3), "title")) {
                                // The title is measured with h placed into a copy of the incoming
                                // constraints.
                                MeasuredPlaceable placeable3 = measurable3.measure(ConstraintsHelper.copy(j,
                                        0,
                                        h,
                                        0,
                                        0,
                                        12));
                                BaselineKey baselineKey = TextBaselines.BASELINE;
                                // Integer.MIN_VALUE means the title reports no baseline, so 0 is
                                // passed on instead.
                                int baseline = placeable3.alignmentValue(baselineKey) != Integer.MIN_VALUE ? placeable3.alignmentValue(baselineKey) : 0;
                                float offsetY = this.offsetProvider.invoke();
                                int offsetState = Float.isNaN(offsetY) ? 0 : Rounding.roundToInt(offsetY);
                                // The height never falls below the padding in pixels: padding 64
                                // px and a title 40 px high give 64.
                                int minHeight = Math.max(measureScope.toPxRound(this.horizontalPadding), placeable3.height);
                                int height = 0;
                                // With an unbounded max height, the offset is ignored. Otherwise
                                // the offset is added, and a negative sum leaves height at 0:
                                // minHeight 64 with offset -20 gives 44, and with offset -80 gives
                                // 0.
                                if (ConstraintsHelper.maxHeight(j) == Integer.MAX_VALUE) {
                                    height = minHeight;
                                } else {
                                    int offsetHeight = offsetState + minHeight;
                                    if (offsetHeight >= 0) {
                                        height = offsetHeight;
                                    }
                                }
                                // The bar width is the constraints' max width.
                                // PopupPositionCalculator receives the placeables, the computed
                                // height, the baseline, minHeight and the constraints.
                                return measureScope.layout(ConstraintsHelper.maxWidth(j), height, EmptyMap.INSTANCE, new PopupPositionCalculator(placeable, height, placeable3, placeable2, j, measureScope, this, baseline, minHeight));
                            }
                        }
                        ElementErrors.noSuchElement("Collection contains no element matching the predicate.");
                        ErrorLogUtil.fail();
                        return null;
                    }
                }
                ElementErrors.noSuchElement("Collection contains no element matching the predicate.");
                ErrorLogUtil.fail();
                return null;
            }
        }
        ElementErrors.noSuchElement("Collection contains no element matching the predicate.");
        ErrorLogUtil.fail();
        return null;
    }

    @Override
    public int sumIntrinsicWidth(IntrinsicsScope intrinsicsScope, List<? extends IntrinsicMeasurableItem> list, int i) {
        Collection collection = list;
        int i2 = 0;
        // Sums each child's minimum intrinsic width for the given height; an empty list gives 0.
        for (int i3 = 0; i3 < collection.size(); i3++) {
            IntrinsicMeasurableItem intrinsicMeasurable = list.get(i3);
            i2 = i2 + intrinsicMeasurable.minIntrinsicWidth(i);
        }
        return i2;
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicsScope intrinsicsScope, List<? extends IntrinsicMeasurableItem> list, int i) {
        int pxRound = intrinsicsScope.toPxRound(this.horizontalPadding);
        Integer maxIntrinsicWidth = null;
        if (!list.isEmpty()) {
            maxIntrinsicWidth = list.get(0).maxIntrinsicWidth(i);
            for (int index = 1; index < list.size(); index++) {
                Integer maxIntrinsicWidth2 = list.get(index).maxIntrinsicWidth(i);
                if (maxIntrinsicWidth2.compareTo(maxIntrinsicWidth) > 0) {
                    maxIntrinsicWidth = maxIntrinsicWidth2;
                }
            }
        }
        // Takes the largest child maximum intrinsic width, raised to the padding in pixels. An
        // empty list yields just the padding; children of 30 and 50 with padding 64 px give 64.
        return Math.max(pxRound, maxIntrinsicWidth != null ? maxIntrinsicWidth : 0);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicsScope intrinsicsScope, List<? extends IntrinsicMeasurableItem> list, int i) {
        int pxRound = intrinsicsScope.toPxRound(this.horizontalPadding);
        Integer maxIntrinsicHeight = null;
        if (!list.isEmpty()) {
            maxIntrinsicHeight = list.get(0).maxIntrinsicHeight(i);
            for (int index = 1; index < list.size(); index++) {
                Integer maxIntrinsicHeight2 = list.get(index).maxIntrinsicHeight(i);
                if (maxIntrinsicHeight2.compareTo(maxIntrinsicHeight) > 0) {
                    maxIntrinsicHeight = maxIntrinsicHeight2;
                }
            }
        }
        // Same rule for heights: children of 80 and 50 with padding 64 px give 80.
        return Math.max(pxRound, maxIntrinsicHeight != null ? maxIntrinsicHeight : 0);
    }
}
