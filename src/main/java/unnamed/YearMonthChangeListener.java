package unnamed;

import com.peltavan.android.full.user.mine.ui.view.datepicker.LoopListener;
import com.peltavan.android.full.user.mine.ui.view.datepicker.LoopView;

import java.util.Calendar;

/**
 * The date wheel's year and month: keeps the year within the builder's minYear and maxYear, and
 * gives the day wheel as many days as the chosen month has.
 */
public class YearMonthChangeListener implements LoopListener {
    public final DateWheelDialog.Builder builder;
    public final LoopView yearView;
    public final LoopView monthView;
    public final LoopView dayView;

    public YearMonthChangeListener(DateWheelDialog.Builder builder, LoopView yearView, LoopView monthView, LoopView dayView) {
        this.builder = builder;
        this.yearView = yearView;
        this.monthView = monthView;
        this.dayView = dayView;
    }

    @Override
    public void onItemSelected(int index) {
        int year = Integer.parseInt(yearView.getCurrentItemValue());
        // The year wheel's index is the year minus 1900.
        if (builder.minYear != null && year < builder.minYear) {
            yearView.setCurrentItem(builder.minYear - 1900);
        } else if (builder.maxYear != null && year > builder.maxYear) {
            yearView.setCurrentItem(builder.maxYear - 1900);
        }
        fitDays(yearView, monthView, dayView);
    }

    /**
     * Gives the day wheel the chosen month's days, keeping the chosen day where the month has it.
     */
    static void fitDays(LoopView yearView, LoopView monthView, LoopView dayView) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(yearView.getCurrentItemValue()), Integer.parseInt(monthView.getCurrentItemValue()) - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DATE);
        int day = dayView.getCurrentItem();
        dayView.setArrayList(DateWheelDialog.Builder.zeroPaddedRange(1, max));
        dayView.setCurrentItem(Math.min(day, max - 1));
    }
}
