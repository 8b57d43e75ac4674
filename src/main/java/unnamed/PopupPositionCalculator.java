/*
 * Places three measured items in a row whose height is given by offset. The anchor goes at the
 * start, the end item at the far edge of the maximum width, and the middle item where the policy's
 * alignment puts it, shifted to keep clear of both. Each item is centred vertically.
 */
package unnamed;

public final class PopupPositionCalculator implements SingleArgFunction {
    public final MeasuredItem anchor;
    public final DensityScope density;
    public final AppBarLayoutPolicy layoutSpec;
    public final int offset;
    public final MeasuredItem start;
    public final MeasuredItem end;
    public final long length;

    public PopupPositionCalculator(MeasuredItem placeable, int i, MeasuredItem placeable2, MeasuredItem placeable3, long j, DensityScope densityScope, AppBarLayoutPolicy appBarLayoutPolicy, int i2, int i3) {
        this.anchor = placeable;
        this.offset = i;
        this.start = placeable2;
        this.end = placeable3;
        this.length = j;
        this.density = densityScope;
        this.layoutSpec = appBarLayoutPolicy;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        int i;
        MeasuredItem.Placement PlacementScope = (MeasuredItem.Placement) obj;
        MeasuredItem placeable = this.anchor;
        int i2 = this.offset;
        // Vertical centring: offset 64 and an item height of 24 give y 20.
        MeasuredItem.Placement.placeRelativeRtl(PlacementScope, placeable, 0, (i2 - placeable.measuredHeight) / 2);
        float f = AppBarDimens.titleInset;
        // The left limit for the middle item is the larger of the title inset in pixels and the
        // anchor width.
        int max = Math.max(this.density.roundToPx(f), placeable.measuredWidth);
        MeasuredItem placeable2 = this.end;
        int i3 = placeable2.measuredWidth;
        AppBarLayoutPolicy appBarLayoutPolicy = this.layoutSpec;
        MeasuredItem placeable3 = this.start;
        int a = appBarLayoutPolicy.alignment.align(placeable3.measuredWidth, ConstraintsUtil.maxWidth(this.length), LayoutDirectionHolder.Ltr);
        // With max width 400, end width 48 and limit 56: a 300-wide item aligned at 50 shifts
        // right by 6 to start at 56. A 200-wide item aligned at 100 ends at 300, under 352, so it
        // gets no shift. The left limit is tested first, so an item too wide for both limits gets
        // only the right shift.
        if (a < max) {
            i = max - a;
        } else if (placeable3.measuredWidth + a > (ConstraintsUtil.maxWidth(this.length) - i3) - 0) {
            // A negative shift moves the item left by exactly the distance its right edge passes
            // the end item's left edge.
            i = ((ConstraintsUtil.maxWidth(this.length) - i3) - 0) - (placeable3.measuredWidth + a);
        } else {
            i = 0;
        }
        MeasuredItem.Placement.placeRelativeRtl(PlacementScope, placeable3, a + i, (i2 - placeable3.measuredHeight) / 2);
        MeasuredItem.Placement.placeRelativeRtl(PlacementScope, placeable2, (ConstraintsUtil.maxWidth(this.length) - i3) - 0, (i2 - placeable2.measuredHeight) / 2);
        return UnitValue.INSTANCE;
    }
}
