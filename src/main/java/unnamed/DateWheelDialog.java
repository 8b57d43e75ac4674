/*
 * Builds a bottom-anchored dialog of wheel pickers for year, month and day, plus hour and minute
 * when showTime is set, and reports the chosen values as an int array. Builder.create inflates the
 * layout and fills each LoopView with zero-padded labels. Each wheel starts at the builder's
 * initial field or, when that is null, at the current date or time. At the end of create the
 * wheels are stored in the shared PickerState. The finish button reads them back from there and
 * calls state.listener, so the listener must be set before finish is tapped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.view.datepicker.LoopView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 时间滚轮选择器
 */
public final class DateWheelDialog extends Dialog {

    public DateWheelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnDateSelectedListener {
        void onSelected(int[] values);
    }

    /**
     * Shared between the builder and the finish-button lambda, which reads the listener, the flag
     * and the wheels from here when tapped, not when create runs.
     */
    public static final class PickerState {

        public OnDateSelectedListener listener;

        /**
         * This flag decides whether the hour and minute wheels are filled and included in the
         * result; create reads it once.
         */
        public boolean showTime = false;


        public LoopView yearView;
        public LoopView monthView;
        public LoopView dayView;
        public LoopView hourView;
        public LoopView minuteView;
    }

    public static final class Builder {
        public final Context context;

        public final PickerState state = new PickerState();

        /**
         * Optional starting values; null means the current date or time. Months are 1-based here
         * and have one subtracted before use.
         */
        public Integer initialYear;
        public Integer initialMonth;
        public Integer initialDay;
        public Integer minHour;
        public Integer maxHour;
        public Integer minMinute;
        public Integer maxMinute;
        public Integer initialHour;
        public Integer initialMinute;
        public Integer minYear;
        public Integer maxYear;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds count labels from start upward and pads single digits with a leading zero: start
         * 1, count 12 gives 01 to 12; start 0, count 60 gives 00 to 59; count 0 gives an empty
         * list.
         */
        public static List<String> zeroPaddedRange(int start, int count) {
            String[] result = new String[count];
            for (int i = start; i < start + count; i++) {
                result[i - start] = (i < 10 ? "0" + i : "" + i);
            }
            return Arrays.asList(result);
        }

        public final DateWheelDialog create() {
            final PickerState state = this.state;
            final DateWheelDialog dialog = new DateWheelDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            final LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.layout_picker_date, null);
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

            final Calendar calendar = Calendar.getInstance();

            final LoopView dayView = view.findViewById(R.id.loop_day);
            // The day wheel gets the length of the initial month here; the year and month listeners
            // get the wheels and can adjust the days for the chosen month.
            final Calendar monthCalendar = Calendar.getInstance();
            // Clearing drops the time fields, so only the year and month set next decide the
            // month's length.
            monthCalendar.clear();
            // Calendar months are 0-based, so initialMonth 2 becomes 1, February, and the day
            // wheel then gets 28 or 29 entries depending on the year.
            monthCalendar.set(initialYear == null ? calendar.get(Calendar.YEAR) : initialYear,
                    initialMonth == null ? calendar.get(Calendar.MONTH) : initialMonth - 1, 1);
            dayView.setArrayList(zeroPaddedRange(1, monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            // Wheel positions are 0-based, so day n sits at index n - 1.
            if (initialDay == null)
                dayView.setCurrentItem(calendar.get(Calendar.DATE) - 1);
            else dayView.setCurrentItem(initialDay - 1);

            final LoopView yearView = view.findViewById(R.id.loop_year);
            final int currYear = calendar.get(Calendar.YEAR);
            // The 201 labels cover the years 1900 to 2100, so a year's index is the year minus
            // 1900; for example, 2024 is index 124.
            yearView.setArrayList(zeroPaddedRange(1900, 201));
            if (initialYear == null) yearView.setCurrentItem(currYear - 1900);
            else yearView.setCurrentItem(initialYear - 1900);
            yearView.setNotLoop();

            final LoopView monthView = view.findViewById(R.id.loop_month);
            monthView.setArrayList(zeroPaddedRange(1, 12));
            if (initialMonth == null) monthView.setCurrentItem(calendar.get(Calendar.MONTH)); // 0-based
            else monthView.setCurrentItem(initialMonth - 1);
            monthView.setNotLoop();

            // The year and month wheels share one listener instance and the day wheel gets its
            // own; each is given the builder and all three wheels.
            final YearMonthChangeListener monthDayListener = new YearMonthChangeListener(this, yearView, monthView, dayView);
            final DayChangeListener yearDayListener = new DayChangeListener(this, yearView, monthView, dayView);

            yearView.setListener(monthDayListener);
            monthView.setListener(monthDayListener);
            dayView.setListener(yearDayListener);

            final View timeContainer = view.findViewById(R.id.time_container);
            LoopView hourView = null, minuteView = null;
            // Without showTime the hour and minute wheels stay null, and the time container keeps
            // the visibility set in the layout.
            if (state.showTime) {
                timeContainer.setVisibility(View.VISIBLE);
                hourView = view.findViewById(R.id.loop_hour);
                minuteView = view.findViewById(R.id.loop_minute);

                hourView.setArrayList(zeroPaddedRange(0, 24));
                minuteView.setArrayList(zeroPaddedRange(0, 60));

                final Calendar timeCalendar = Calendar.getInstance();
                // HOUR_OF_DAY runs from 0 to 23, matching the 00 to 23 labels, so the hour is used
                // directly as the index.
                if (initialHour == null) hourView.setCurrentItem(timeCalendar.get(Calendar.HOUR_OF_DAY));
                else hourView.setCurrentItem(initialHour);
                if (initialMinute == null) minuteView.setCurrentItem(timeCalendar.get(Calendar.MINUTE));
                else minuteView.setCurrentItem(initialMinute);

                hourView.setNotLoop();
                minuteView.setNotLoop();

            }

            // The dialog is dismissed first, then each wheel's label is parsed back to a number,
            // so the month is reported as 1 to 12. Hour and minute are added only when showTime is
            // on and both wheels exist.
            view.findViewById(R.id.tx_finish).setOnClickListener(v -> {
                dialog.dismiss();
                PickerState s = state;
                OnDateSelectedListener cb = s.listener;

                int year = Integer.parseInt(s.yearView.getCurrentItemValue());
                int month = Integer.parseInt(s.monthView.getCurrentItemValue());
                int day = Integer.parseInt(s.dayView.getCurrentItemValue());

                int[] trueValue;
                if (s.showTime && s.hourView != null && s.minuteView != null) {
                    int hour = Integer.parseInt(s.hourView.getCurrentItemValue());
                    int minute = Integer.parseInt(s.minuteView.getCurrentItemValue());
                    trueValue = new int[]{year, month, day, hour, minute};
                } else {
                    trueValue = new int[]{year, month, day};
                }

                cb.onSelected(trueValue);
            });

            Window window = dialog.getWindow();
            if (window != null) {
                // With zero decor padding and match-parent width, the dialog spans the full width
                // at the bottom of the screen.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            }

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            // The wheels are stored only after all setup; the finish lambda reads them on a later
            // tap, after create has returned.
            state.yearView = yearView;
            state.monthView = monthView;
            state.dayView = dayView;
            state.hourView = hourView;
            state.minuteView = minuteView;

            return dialog;
        }
    }
}
