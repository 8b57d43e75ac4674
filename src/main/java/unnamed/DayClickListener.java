/*
 * Handles a click on a year-adapter item. It builds a month from the item's position and the
 * host's current month and clamps it to the host's date constraints. It then makes that month
 * current, switches the selector to DAY and sends accessibility event type 8 (TYPE_VIEW_FOCUSED)
 * on the day view.
 */
package unnamed;

import android.view.View;

import java.util.Calendar;

public final class DayClickListener implements View.OnClickListener {
    public final YearAdapter holder;
    public final int position;

    public DayClickListener(YearAdapter adapter, int i) {
        this.holder = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RecyclerHost recyclerHost = this.holder.host;
        int month = recyclerHost.currentMonth.month;
        CalendarMonth target = CalendarMonth.create(this.position, month);
        DateConstraints constraints = recyclerHost.constraints;
        CalendarMonth end = constraints.end;
        CalendarMonth start = constraints.start;
        Calendar calendar = target.calendar;
        // Clamps to the range: a target before start becomes start, one after end becomes end, and
        // otherwise the target itself is kept.
        CalendarMonth clamped = calendar.compareTo(start.calendar) < 0 ? start : calendar.compareTo(end.calendar) > 0 ? end : target;
        recyclerHost.setCurrentMonth(clamped);
        recyclerHost.setSelector(RecyclerHost.Selector.DAY);
        View dayView = recyclerHost.dayView;
        // The day view may not exist, in which case no accessibility event is sent.
        if (dayView != null) {
            dayView.sendAccessibilityEvent(8);
        }
    }
}
