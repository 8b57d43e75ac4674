package unnamed;

import com.peltavan.android.full.user.mine.ui.view.datepicker.LoopListener;
import com.peltavan.android.full.user.mine.ui.view.datepicker.LoopView;

/**
 * The date wheel's day: the day wheel starts with 30 days whatever the month, so a chosen day
 * brings the wheel to the chosen month's length.
 */
public final class DayChangeListener implements LoopListener {
    public final DateWheelDialog.Builder builder;
    public final LoopView yearView;
    public final LoopView monthView;
    public final LoopView dayView;

    public DayChangeListener(DateWheelDialog.Builder builder, LoopView yearView, LoopView monthView, LoopView dayView) {
        this.builder = builder;
        this.yearView = yearView;
        this.monthView = monthView;
        this.dayView = dayView;
    }

    @Override
    public void onItemSelected(int index) {
        YearMonthChangeListener.fitDays(yearView, monthView, dayView);
    }
}
