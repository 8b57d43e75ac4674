/*
 * Adapter that supplies one column header per weekday for a calendar grid, rotated so the
 * configured first day comes first. getItem and getView share the same wrap rule to turn a
 * position into a Calendar weekday number. getView writes that day into a shared Calendar to get a
 * localized short name as text and a long name as the content description.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

import java.util.Calendar;
import java.util.Locale;

public final class DaysOfWeekAdapter extends BaseAdapter {
    public static final int DAY_TEXT_STYLE;
    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    static {
        // Calendar.NARROW_FORMAT (4) exists from API 26; older versions fall back to
        // Calendar.SHORT (1).
        DAY_TEXT_STYLE = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    }

    public DaysOfWeekAdapter() {
        Calendar cal = CalendarFactory.createCalendar(null);
        this.calendar = cal;
        // Field 7 is Calendar.DAY_OF_WEEK, so this is the number of weekdays, 7 for a Gregorian
        // calendar.
        this.daysInWeek = cal.getMaximum(7);
        this.firstDayOfWeek = cal.getFirstDayOfWeek();
    }

    public DaysOfWeekAdapter(int firstDayOfWeek) {
        Calendar cal = CalendarFactory.createCalendar(null);
        this.calendar = cal;
        this.daysInWeek = cal.getMaximum(7);
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.daysInWeek;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        int i2 = this.daysInWeek;
        if (i >= i2) {
            return null;
        }
        // Positions wrap past the last weekday, e.g. firstDayOfWeek 2 (Monday) and position 6 give
        // 8, then 8 - 7 = 1 (Sunday).
        int i3 = i + this.firstDayOfWeek;
        return Integer.valueOf(i3 > i2 ? i3 - i2 : i3);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Every item has id 0.
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        // A recycled view is reused, and a new header view is inflated only when none is given.
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        int i2 = this.firstDayOfWeek + i;
        int i3 = this.daysInWeek;
        if (i2 > i3) {
            i2 -= i3;
        }
        Calendar calendar = this.calendar;
        // The shared Calendar is mutated on each call, so getView relies on being called from one
        // thread.
        calendar.set(7, i2);
        Locale locale = textView.getResources().getConfiguration().locale;
        textView.setText(calendar.getDisplayName(7, DAY_TEXT_STYLE, locale));
        // The content description uses the long weekday name (style 2, Calendar.LONG) in the
        // default locale, unlike the visible text.
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }
}
