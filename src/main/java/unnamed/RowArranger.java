/*
 * Placement callback that positions precomputed rows of placeables. For each row, a child's width
 * is its measured width plus an 8 dp gap when another child follows it. The x positions come from
 * these widths, and each child is placed at its x and at the row's entry in
 * verticalBaselinePositions. In left-to-right layout the row is right-aligned to $this_with;
 * otherwise positions start at 0 from the last child, so the children run in reverse order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RowArranger implements Function1 {
    public final ArrayList<List<Placeable>> $rows;
    public final MeasureScope $this_layout;
    public final int $this_with;
    public final ArrayList<Integer> $verticalBaselinePositions;

    public RowArranger(ArrayList rows, MeasureScope layout, int width, ArrayList verticalBaselinePositions) {
        this.$rows = rows;
        this.$this_layout = layout;
        this.$this_with = width;
        this.$verticalBaselinePositions = verticalBaselinePositions;
    }

    @Override
    public final Object invoke(Object o) {
        Placeable.PlacementScope rowChildPlaceables = (Placeable.PlacementScope) o;
        ArrayList<List<Placeable>> rows = this.$rows;
        int rowCount = rows.size();
        for (int index = 0; index < rowCount; index++) {
            List<Placeable> row = rows.get(index);
            int count = row.size();
            int[] childWidths = new int[count];
            for (int i = 0; i < count; i++) {
                // every child except the last one is followed by a gap
                childWidths[i] = row.get(i).measuredWidth + (i < row.size() - 1 ? this.$this_layout.roundToPx(8.0F) : 0);
            }
            int[] childX = new int[count];
            if (this.$this_layout.getLayoutDirection() == LayoutDirection.Ltr) {
                int rowWidth = 0;
                for (int i = 0; i < count; i++) {
                    rowWidth += childWidths[i];
                }
                // the row ends at the right edge of the available width
                int x = this.$this_with - rowWidth;
                for (int i = 0; i < count; i++) {
                    childX[i] = x;
                    x += childWidths[i];
                }
            } else {
                int x = 0;
                // Walking backwards places the last child at 0, so the first child ends up
                // rightmost. With widths 58 and 40, child 1 is at 0 and child 0 at 40.
                for (int i = count - 1; i > -1; i--) {
                    childX[i] = x;
                    x += childWidths[i];
                }
            }
            int placeCount = row.size();
            for (int i = 0; i < placeCount; i++) {
                // The vertical position is looked up by row index, so verticalBaselinePositions
                // needs an entry for every row.
                Placeable.PlacementScope.placeRelative(rowChildPlaceables, row.get(i), childX[i], ((Number) this.$verticalBaselinePositions.get(index)).intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
