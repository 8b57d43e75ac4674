package unnamed;

import com.peltavan.android.full.user.mine.ui.view.datepicker.LoopView;

/**
 * The date wheel's day: the day wheel starts with 30 days whatever the month, so a chosen day
 * brings the wheel to the chosen month's length.
 */
public final class DayChangeListener extends YearMonthChangeListener {

    public DayChangeListener(DateWheelDialog.Builder builder, LoopView yearView, LoopView monthView, LoopView dayView) {
        super(builder, yearView, monthView, dayView);
    }

    @Override
    public void onItemSelected(int index) {
        fitDays(yearView, monthView, dayView);
    }
}
