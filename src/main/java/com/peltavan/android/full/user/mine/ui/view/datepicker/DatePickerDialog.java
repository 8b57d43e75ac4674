/*
 * Builds a bottom sheet with three scroll wheels for year, month and day, and reports the chosen
 * date as an int array. The Builder gathers an optional preset date and optional lower and upper
 * bounds. create() fills the wheels and wires listeners that pull the selection back inside those
 * bounds and rebuild the day list to the current month's length. It then stores the wheels in
 * Params so getSelectedDate can read them. The listener must be set before either button is
 * pressed, as both call it without a check.
 */
package com.peltavan.android.full.user.mine.ui.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peltavan.android.full.user.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * <p/>------------------------------------</p><p/>
 * description 日期选择
 * <p/>------------------------------------</p><p/>
 */

public class DatePickerDialog extends Dialog {

    /**
     * The fixed range of the year wheel; a year's index is its value minus minYear. The Builder's
     * own minYear and maxYear fields shadow these, so code inside Builder reaches them only as
     * DatePickerDialog.minYear and DatePickerDialog.maxYear.
     */
    private static int minYear = 1900;

    private static int maxYear = 2100;

    /**
     * 装载dialog配置数据的实体类
     *
     */
    private static final class Params {
        /**
         * Chooses between the two light no-title dialog themes in create(); true by default.
         */
        private boolean shadow = true;
        private boolean cancelable = true;
        private OnDateSelectedListener listener;

        /**
         * Set at the end of create() and read by getSelectedDate when the finish button is
         * pressed.
         */
        private LoopView yearView;
        private LoopView monthView;
        private LoopView dayView;

    }

    /**
     * 内部类，配置dialog
     *
     */
    public static class Builder {

        private final Context context;
        private final Params params;

        /**
         * Preset values, all 1-based; when one is null, create() uses today's value from Calendar
         * instead.
         */
        private Integer selectedYear;
        private Integer selectedMonth;
        private Integer selectedDay;

        /**
         * Optional bounds enforced by the wheel listeners. Month bounds apply only when the
         * matching year bound is set, and day bounds only when the matching year and month bounds
         * are both set.
         */
        private Integer minYear;
        private Integer maxYear;
        private Integer minMonth;
        private Integer maxMonth;
        private Integer minDay;
        private Integer maxDay;

        public Builder(Context context) {

            this.context = context;
            this.params = new Params();
        }


        public Builder setSelectedYear(int year) {
            selectedYear = year;
            return this;
        }

        public Builder setSelectedMonth(int month) {
            selectedMonth = month;
            return this;
        }

        public Builder setSelectedDay(int day) {
            selectedDay = day;
            return this;
        }

        public Builder setMinYear(int year) {
            minYear = year;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMinMonth(int month) {
            minMonth = month;
            return this;
        }

        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMinDay(int day) {
            minDay = day;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.params.listener = listener;
            return this;
        }

        /**
         * Builds count labels starting at offset and zero-pads values below 10. createRange(1, 12)
         * gives "01" to "12", and createRange(1900, 201) gives "1900" to "2100".
         */
        private static List<String> createRange(int offset, int count) {
            String[] rst = new String[count];
            for (int i = offset; i < offset + count; i++) {
                rst[i - offset] = "" + (i < 10 ? "0" : "") + i;
            }
            return Arrays.asList(rst);
        }

        /**
         * Parses the three wheel labels in the order year, month, day, so month and day come back
         * 1-based, e.g. "03" becomes 3.
         */
        private final int[] getSelectedDate() {
            return new int[]{
                    Integer.parseInt(params.yearView.getCurrentItemValue()),
                    Integer.parseInt(params.monthView.getCurrentItemValue()),
                    Integer.parseInt(params.dayView.getCurrentItemValue())
            };
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(this.context, (params.shadow) ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            View dialogView = LayoutInflater.from(this.context).inflate(R.layout.layout_picker_date, null);
            // Dismisses before calling onCancel; the listener must be non-null here.
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    params.listener.onCancel();
                }
            });

            // 获取当前日期
            final Calendar calendar = Calendar.getInstance();
            // 初始化Day
            final LoopView dayLoopView = dialogView.findViewById(R.id.loop_day);
            // Starts with 31 days; once the month is set the list takes its length, and
            // yearMonthChangeHandler rebuilds it when the year or month changes.
            dayLoopView.setArrayList(createRange(1, 31));
            if (selectedDay != null) {
                // The day index is the day minus 1, so a preset day of 1 selects the first label.
                dayLoopView.setCurrentItem(selectedDay.intValue() - 1);
            } else {
                dayLoopView.setCurrentItem(calendar.get(java.util.Calendar.DATE) - 1);
            }

            // 初始化Year
            final LoopView yearLoopView = (LoopView) dialogView.findViewById(R.id.loop_year);
            yearLoopView.setArrayList(createRange(DatePickerDialog.minYear, DatePickerDialog.maxYear - DatePickerDialog.minYear + 1));

            if (selectedYear != null) {
                // The year index is the year minus 1900, e.g. 2000 selects index 100.
                yearLoopView.setCurrentItem(selectedYear.intValue() - DatePickerDialog.minYear);
            } else {
                yearLoopView.setCurrentItem(calendar.get(java.util.Calendar.YEAR) - DatePickerDialog.minYear);
            }
            // The year and month wheels are set not to loop; setNotLoop is not called on the day
            // wheel.
            yearLoopView.setNotLoop();

            // 初始化Month
            final LoopView monthLoopView = dialogView.findViewById(R.id.loop_month);
            monthLoopView.setArrayList(createRange(1, 12));

            if (selectedMonth != null) {
                // selectedMonth is 1-based and needs minus 1, while Calendar.MONTH is already
                // 0-based and matches the wheel index directly.
                monthLoopView.setCurrentItem(selectedMonth.intValue() - 1);
            } else {
                monthLoopView.setCurrentItem(calendar.get(java.util.Calendar.MONTH));
            }
            monthLoopView.setNotLoop();
            // The shown month's days; a day past its end moves to its last.
            Calendar shown = Calendar.getInstance();
            // The month wheel's index is 0-based like Calendar's month field, so it is passed as
            // is. getActualMaximum then gives that month's length, e.g. 28 or 29 for February.
            shown.set(Integer.parseInt(yearLoopView.getCurrentItemValue()), monthLoopView.getCurrentItem(), 1);
            dayLoopView.setArrayList(createRange(1, shown.getActualMaximum(Calendar.DATE)));
            // Shared by the year and month wheels. It first pulls an out-of-range year back to its
            // bound's index, or, at a bound year, pulls the month back to the bound month. It then
            // rebuilds the day list.
            LoopListener yearMonthChangeHandler = new LoopListener() {
                @Override
                public void onItemSelected(int item) {
                    Calendar selected = java.util.Calendar.getInstance();
                    if (minYear != null) {
                        if (Integer.parseInt(yearLoopView.getCurrentItemValue()) == minYear) {
                            if (minMonth != null && Integer.parseInt(monthLoopView.getCurrentItemValue()) < minMonth) {
                                monthLoopView.setCurrentItem(minMonth - 1);
                            }
                        } else if (Integer.parseInt(yearLoopView.getCurrentItemValue()) < minYear) {
                            yearLoopView.setCurrentItem(minYear - DatePickerDialog.minYear);
                        }
                    }
                    if (maxYear != null) {
                        if (Integer.parseInt(yearLoopView.getCurrentItemValue()) == maxYear) {
                            if (maxMonth != null && Integer.parseInt(monthLoopView.getCurrentItemValue()) > maxMonth) {
                                monthLoopView.setCurrentItem(maxMonth - 1);
                            }
                        } else if (Integer.parseInt(yearLoopView.getCurrentItemValue()) > maxYear) {
                            yearLoopView.setCurrentItem(maxYear - DatePickerDialog.minYear);
                        }
                    }

                    // Setting day 1 and rolling DATE back by one wraps within the month to its
                    // last day without changing the month. So max is the month's length, e.g. 30
                    // for April.
                    selected.set(Integer.parseInt(yearLoopView.getCurrentItemValue()), Integer.parseInt(monthLoopView.getCurrentItemValue()) - 1, 1);
                    selected.roll(Calendar.DATE, false);
                    int max = selected.get(Calendar.DATE);
                    // The day index is kept across the rebuild and pulled back to max - 1 when it
                    // is not below the new length.
                    int day = dayLoopView.getCurrentItem();
                    dayLoopView.setArrayList(createRange(1, max));
                    if (day >= max) day = max - 1;
                    dayLoopView.setCurrentItem(day);
                }
            };

            // Used only by the day wheel. It raises a day below minDay or lowers a day above
            // maxDay, but only in the exact bound year and month. With a lower bound of year Y,
            // month 5, day 10, choosing day 3 of month 5 in Y moves the wheel to index 9, day 10.
            LoopListener dayDateChangeHandler = new LoopListener() {
                @Override
                public void onItemSelected(int item) {
                    if (minYear != null && minMonth != null && minDay != null) {
                        if (Integer.parseInt(yearLoopView.getCurrentItemValue()) == minYear
                                && Integer.parseInt(monthLoopView.getCurrentItemValue()) == minMonth) {
                            if (Integer.parseInt(dayLoopView.getCurrentItemValue()) < minDay) {
                                dayLoopView.setCurrentItem(minDay - 1);
                            }
                        }
                    }
                    if (maxYear != null && maxMonth != null && maxDay != null) {
                        if (Integer.parseInt(yearLoopView.getCurrentItemValue()) == maxYear
                                && Integer.parseInt(monthLoopView.getCurrentItemValue()) == maxMonth) {
                            if (Integer.parseInt(dayLoopView.getCurrentItemValue()) > maxDay)
                                dayLoopView.setCurrentItem(maxDay - 1);
                        }
                    }
                }
            };

            yearLoopView.setListener(yearMonthChangeHandler);
            monthLoopView.setListener(yearMonthChangeHandler);
            dayLoopView.setListener(dayDateChangeHandler);

            // Dismisses first, then reports the values read from the wheels stored in Params.
            dialogView.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    params.listener.onDateSelected(getSelectedDate());

                }
            });
            // Full width and content height, pinned to the bottom with a rising animation; padding
            // is removed so the layout spans edge to edge.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(this.params.cancelable);
            dialog.setCancelable(this.params.cancelable);
            // The wheels are stored only here, so getSelectedDate is usable only once create() has
            // finished.
            this.params.yearView = yearLoopView;
            this.params.monthView = monthLoopView;
            this.params.dayView = dayLoopView;
            dialog.applyParams(this.params);
            return dialog;
        }
    }

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void applyParams(Params params) {

    }

    /**
     * 回调接口
     *
     */
    public interface OnDateSelectedListener {
        public void onCancel();

        public void onDateSelected(int[] date);
    }
}
