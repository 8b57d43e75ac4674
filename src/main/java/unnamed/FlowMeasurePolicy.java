/*
 * Lays children out in rows that wrap. measure walks the children in order, measuring each against
 * the incoming constraints, while mutable holders track the open row's width and height. When a
 * child plus an 8-unit gap, converted by toPx, would pass the maximum width, addRow closes the
 * row, leaving 12 units of vertical gap between rows. The final size and rows go to a
 * RowPlacementBlock, and intrinsic sizes come from DefaultIntrinsics.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlowMeasurePolicy implements LayoutPolicy {

    // Closes the current row: stores it with its height and top offset, then resets the row state.
    public static final void addRow(ArrayList rows, MutableIntHolder totalHeight, MeasuringScope measureScope, ArrayList rowPlaceables, ArrayList rowHeights, MutableIntHolder rowHeight, ArrayList rowOffsets, MutableIntHolder maxWidth, MutableIntHolder rowWidth) {
        // The gap goes only before the second and later rows: with toPx(12) = 12 and row heights
        // 40 then 30, the offsets are 0 and 52 and the total height is 82.
        if (!rows.isEmpty()) {
            int height = totalHeight.value;
            totalHeight.value = measureScope.toPx(12.0F) + height;
        }

        // Copied because rowPlaceables is cleared and reused below; inserting at index 0 keeps
        // rows newest-first, while rowHeights and rowOffsets stay oldest-first.
        rows.add(0, ListUtils.copyOf(rowPlaceables));

        rowHeights.add(rowHeight.value);
        rowOffsets.add(totalHeight.value);
        totalHeight.value += rowHeight.value;
        maxWidth.value = Math.max(maxWidth.value, rowWidth.value);
        rowPlaceables.clear();
        rowWidth.value = 0;
        rowHeight.value = 0;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        return DefaultIntrinsics.minIntrinsicWidth(this, intrinsicScope, list, i);
    }

    @Override
    public final MeasureOutcome measure(MeasuringScope measureScope, List<? extends MeasurableItem> measurables, long constraints) {
        ArrayList rows = new ArrayList<>();
        ArrayList rowHeights = new ArrayList<>();
        ArrayList rowOffsets = new ArrayList<>();
        MutableIntHolder maxWidth = new MutableIntHolder();
        MutableIntHolder totalHeight = new MutableIntHolder();
        ArrayList currentRow = new ArrayList<>();
        MutableIntHolder currentRowWidth = new MutableIntHolder();
        MutableIntHolder currentRowHeight = new MutableIntHolder();
        int size = measurables.size();

        for (int i = 0; i < size; i++) {
            PlacedItem placeable = measurables.get(i).measure(constraints);
            // Wrapping is tested only on a non-empty row, so a child wider than the maximum still
            // gets a row of its own. With toPx(8) = 8, a max width of 100 and a row 60 wide, a
            // 40-wide child gives 8 + 60 + 40 = 108 > 100 and wraps.
            if (!currentRow.isEmpty()) {
                int rowWidth = currentRowWidth.value;
                if (measureScope.toPx(8.0F) + rowWidth + placeable.width > ConstraintUtils.maxWidth(constraints)) {
                    addRow(rows, totalHeight, measureScope, currentRow, rowHeights, currentRowHeight, rowOffsets, maxWidth, currentRowWidth);
                }
            }

            // Rechecked after a possible wrap, so the gap goes only between items and never before
            // a row's first item.
            if (!currentRow.isEmpty()) {
                int rowWidth = currentRowWidth.value;
                currentRowWidth.value = measureScope.toPx(8.0F) + rowWidth;
            }
            currentRow.add(placeable);
            currentRowWidth.value += placeable.width;
            currentRowHeight.value = Math.max(currentRowHeight.value, placeable.height);
        }
        // The last row is closed here. With no children nothing is added, and the size comes from
        // the minimum constraints alone.
        if (!currentRow.isEmpty()) {
            addRow(rows, totalHeight, measureScope, currentRow, rowHeights, currentRowHeight, rowOffsets, maxWidth, currentRowWidth);
        }

        int width = Math.max(maxWidth.value, ConstraintUtils.minWidth(constraints));
        int height = Math.max(totalHeight.value, ConstraintUtils.minHeight(constraints));
        RowPlacementBlock rowPlacementBlock = new RowPlacementBlock(rows, measureScope, width, rowOffsets);
        return measureScope.layout(width, height, EmptyEntries.INSTANCE, rowPlacementBlock);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        return DefaultIntrinsics.maxIntrinsicWidth(this, intrinsicScope, list, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        return DefaultIntrinsics.minIntrinsicHeight(this, intrinsicScope, list, i);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        return DefaultIntrinsics.maxIntrinsicHeight(this, intrinsicScope, list, i);
    }
}
