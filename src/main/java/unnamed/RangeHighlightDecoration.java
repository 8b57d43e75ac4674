/*
 * Draws highlight bars behind a year grid for each range from host.c.C() whose two ends are both
 * set. Each end, in milliseconds, is turned into a year and offset by adapter.a.d.a.c to get an
 * adapter position. Every grid row between the two positions whose first view is attached then
 * gets one rectangle in the host.h.h paint, starting at the centre of the start cell on the first
 * row and stopping at the centre of the end cell on the last.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Iterator;

public final class RangeHighlightDecoration extends RecyclerView.p {
    /**
     * Both Calendar fields are created once and overwritten for each range on every draw.
     */
    public final Calendar endCalendar;
    public final ox4 host;
    public final Calendar startCalendar;

    public RangeHighlightDecoration(ox4 host) {
        this.host = host;
        this.startCalendar = ra8.e(null);
        this.endCalendar = ra8.e(null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.p
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.c0 state) {
        // Nothing is drawn unless the adapter is a um8 and the layout manager is a
        // GridLayoutManager.
        if ((recyclerView.getAdapter() instanceof um8) && (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            um8 adapter = (um8) recyclerView.getAdapter();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            for (Iterator iterator = this.host.c.C().iterator(); iterator.hasNext();) {
                kp5 range = (kp5) iterator.next();
                Object rangeStart = range.a;
                Object rangeEnd = range.b;
                // Ranges with a null start or end are skipped.
                if (rangeStart != null && rangeEnd != null) {
                    long startMillis = (Long) rangeStart;
                    Calendar calendar = this.startCalendar;
                    calendar.setTimeInMillis(startMillis);
                    long endMillis = (Long) rangeEnd;
                    Calendar calendar2 = this.endCalendar;
                    calendar2.setTimeInMillis(endMillis);
                    // calendar.get(1) reads Calendar.YEAR, so a start three years after
                    // adapter.a.d.a.c maps to position 3.
                    int startPosition = calendar.get(1) - adapter.a.d.a.c;
                    int endPosition = calendar2.get(1) - adapter.a.d.a.c;
                    View startView = gridLayoutManager.findViewByPosition(startPosition);
                    View endView = gridLayoutManager.findViewByPosition(endPosition);
                    int spanCount = gridLayoutManager.b;
                    int startRow = startPosition / spanCount;
                    // With spanCount 3, start 4 and end 7 this gives rows 1 and 2: row 1 runs from
                    // the centre of item 4 to the right edge, and row 2 from 0 to the centre of
                    // item 7; if start comes after end, no row is drawn.
                    int endRow = endPosition / spanCount;
                    int row = startRow;
                    if (row <= endRow) {
                        while (true) {
                            // Only the row's first position is looked up, so a row whose first
                            // view is not attached is skipped.
                            View rowView = gridLayoutManager.findViewByPosition(gridLayoutManager.b * row);
                            if (rowView != null) {
                                // Top and bottom are pulled in by the top and bottom values of
                                // host.h.d.a.
                                int top = rowView.getTop() + this.host.h.d.a.top;
                                int bottom = rowView.getBottom() - this.host.h.d.a.bottom;
                                int left = row == startRow ? startView != null ? (startView.getWidth() / 2) + startView.getLeft() : 0 : 0;
                                // width is the right edge passed to drawRect; a missing start or
                                // end view falls back to 0 or to the RecyclerView width.
                                int width = row == endRow ? endView != null ? (endView.getWidth() / 2) + endView.getLeft() : recyclerView.getWidth() : recyclerView.getWidth();
                                float f = left;
                                float f2 = top;
                                float f3 = width;
                                float f4 = bottom;
                                canvas.drawRect(f, f2, f3, f4, this.host.h.h);
                            }
                            if (row == endRow) {
                                break;
                            } else {
                                row++;
                            }
                        }
                    }
                }
            }
        }
    }
}
