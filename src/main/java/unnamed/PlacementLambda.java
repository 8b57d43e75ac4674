/*
 * Places a layout's children inside a PlacementScope. The start and end placeables go at the
 * origin. The center placeable is centered horizontally between the insets, with its top offset
 * above the bottom. The trailing placeable is aligned to the bottom at x 0. The label placeable is
 * placed only when an indicator offset is given.
 */
package unnamed;

public final class PlacementLambda implements Function1 {

    public final Placeable startPlaceable;
    public final Placeable endPlaceable;
    public final Placeable centerPlaceable;

    public final int width;

    public final HorizontalInsets insets;

    public final LayoutMeasureScope measureScope;

    public final int height;

    public final int offset;

    public final Placeable trailingPlaceable;

    public final OffsetHolder indicatorOffset;

    public final Placeable labelPlaceable;

    public final Integer labelOffset;

    public PlacementLambda(

            Placeable startPlaceable,
            Placeable endPlaceable,
            Placeable centerPlaceable,

            int width,

            HorizontalInsets insets,

            LayoutMeasureScope measureScope,

            int height,
            int offset,

            Placeable trailingPlaceable,

            OffsetHolder indicatorOffset,

            Placeable labelPlaceable,
            Integer labelOffset) {
        this.startPlaceable = startPlaceable;
        this.endPlaceable = endPlaceable;
        this.centerPlaceable = centerPlaceable;
        this.width = width;
        this.insets = insets;
        this.measureScope = measureScope;
        this.height = height;
        this.offset = offset;
        this.trailingPlaceable = trailingPlaceable;
        this.indicatorOffset = indicatorOffset;
        this.labelPlaceable = labelPlaceable;
        this.labelOffset = labelOffset;
    }

    @Override
    public final Object invoke(Object object) {
        Placeable.PlacementScope $this$layout = (Placeable.PlacementScope) object;

        // placeRelative mirrors x in right-to-left layouts, so x 0 is the start edge.
        Placeable.PlacementScope.placeRelative($this$layout, this.startPlaceable, 0, 0);
        Placeable.PlacementScope.placeRelative($this$layout, endPlaceable, 0, 0);
        Placeable centerPlaceable = this.centerPlaceable;
        int centerWidth = centerPlaceable.width;
        // Width left beside the center placeable; with width 300, center 100, left inset 20 and
        // right inset 40, centerX = (20 + 200 - 40) / 2 = 90.
        int availableWidth = width - centerWidth;
        DensityScope scope = this.measureScope;
        LayoutDir layoutDirection = scope.getLayoutDirection();
        HorizontalInsets insets = this.insets;

        // centers the placeable between the left and right insets
        int centerX = (insets.getLeft(scope, layoutDirection) + availableWidth - insets.getRight(scope, scope.getLayoutDirection())) / 2;
        int height = this.height;

        // The top lies at height - offset, so offset is measured up from the bottom.
        Placeable.PlacementScope.placeRelative($this$layout, centerPlaceable, centerX, height - offset);
        Placeable trailingPlaceable = this.trailingPlaceable;
        // Its top is at height minus its own height, so its bottom meets the layout's bottom.
        Placeable.PlacementScope.placeRelative($this$layout, trailingPlaceable, 0, height - trailingPlaceable.height);
        OffsetHolder indicatorOffset = this.indicatorOffset;
        // When an indicator offset is present, labelOffset must be non-null, since it is unboxed.
        if (indicatorOffset != null) {
            int labelX = indicatorOffset.x;
            Integer labelOffsetInt = this.labelOffset;
            int labelY = height - labelOffsetInt.intValue();

            // The label goes at the indicator's x, with its top labelOffset above the bottom.
            Placeable.PlacementScope.placeRelative($this$layout, labelPlaceable, labelX, labelY);
        }

        return Unit.INSTANCE;
    }
}
