/*
 * Binds a list of Long values into selectable cells for an appointment picker, in one of three
 * modes. Mode 0 treats each value as a timestamp and labels it by day. Mode 1 shows the value as a
 * plain number and checks it against the current hour. Mode 2 shows it through a format string, or
 * a fallback text when it isn't positive, and checks it against the current minute. convert sets
 * the label and one of three stylings (past, selected, normal), then tags the root layout with the
 * value and sends its clicks to onClick, which stores the selection, rebinds every row and
 * notifies the listener. isPast reads dayMillis and hourLimit, which callers set on the public
 * fields.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public final class AppointmentDateAdapter extends BaseQuickAdapter<Long, BaseViewHolder> implements View.OnClickListener {
    /**
     * Called with the value of a tapped cell that isn't past; may be null, in which case only the
     * highlight changes.
     */
    public AppointmentDateAdapter.OnDateClickListener listener;
    /**
     * Start-of-day millis for the day the cells belong to. Only when it is positive and equals
     * today's local midnight does isPast grey out earlier values in modes 1 and 2; 0 turns that
     * check off.
     */
    public long dayMillis = 0L;
    /**
     * In mode 2, minute values only count as past when this equals the current hour.
     */
    public long hourLimit = -1L;
    /**
     * Value of the highlighted cell, compared with Objects.equals against each bound item.
     */
    public Long selectedTime = 0L;
    public final int mode;

    public interface OnDateClickListener {
        void onDateSelected(long time);
    }

    /**
     * The mode fixed here decides both how convert labels each value and which rule isPast
     * applies.
     */
    public AppointmentDateAdapter(List<Long> list, int i) {
        super(R.layout.appointment_set_date_item, list);
        this.mode = i;
    }

    @Override
    public final void convert(BaseViewHolder helper, Long item) {
        Long itemTime = item;
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        ShadowLinearLayout sll = (ShadowLinearLayout) helper.getView(R.id.mSllRoot);
        switch (this.mode) {
            case 0: {
                long longValue = itemTime;
                Calendar todayStart = Calendar.getInstance();
                // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
                // this truncates now to local midnight.
                todayStart.set(11, 0);
                todayStart.set(12, 0);
                todayStart.set(13, 0);
                todayStart.set(14, 0);
                Calendar itemDay = Calendar.getInstance();
                itemDay.setTimeInMillis(longValue);
                // The item is also truncated to its own midnight, so the integer division below
                // counts calendar days. Example: now 22:00 and item tomorrow at 15:00 gives
                // midnights 86400000 apart, so dayDiff is 1; untruncated, the 17 hours would give
                // 0.
                itemDay.set(11, 0);
                itemDay.set(12, 0);
                itemDay.set(13, 0);
                itemDay.set(14, 0);
                // Whole days between today and the item's day
                int dayDiff = (int) ((itemDay.getTimeInMillis() - todayStart.getTimeInMillis()) / 86400000L);
                // Offsets 0, 1 and 2 use the three tip strings; any other offset, negative ones
                // included, is shown as month and day formatted in the CHINA locale.
                tvTime.setText(dayDiff != 0
                        ? dayDiff != 1
                        ? dayDiff != 2 ? new SimpleDateFormat("MM\u6708dd\u53f7", Locale.CHINA).format(new Date(longValue))
                        : App.instance.getString(R.string.add_appointment_tip_3) : App.instance.getString(R.string.add_appointment_tip_2)
                        : App.instance.getString(R.string.add_appointment_tip_1));
                break;
            }
            case 1:
                tvTime.setText(String.valueOf(itemTime));
                break;
            case 2:
                // Positive values go through the company_mark format; zero and negative values
                // show tip_4 instead.
                if (itemTime > 0L) {
                    tvTime.setText(getContext().getString(R.string.company_mark, String.valueOf(itemTime)));
                    break;
                } else {
                    tvTime.setText(getContext().getString(R.string.add_appointment_tip_4));
                    break;
                }
        }
        // Past styling is checked before selection, so a selected value that has since become past
        // is shown greyed.
        if (isPast(itemTime)) {
            sll.setBackgroundColor(Color.parseColor("#F5F5F5"));
            sll.setBorderColor(Color.parseColor("#EEEEEE"));
            tvTime.setTextColor(Color.parseColor("#CCCCCC"));
        } else if (Objects.equals(this.selectedTime, itemTime)) {
            sll.setBackgroundColor(Color.parseColor("#FFF9DC"));
            sll.setBorderColor(App.instance.getColor(R.color.main_color));
            tvTime.setTextColor(App.instance.getColor(R.color.text_black));
        } else {
            sll.setBackgroundColor(App.instance.getColor(R.color.transparent));
            sll.setBorderColor(Color.parseColor("#DCDCDC"));
            tvTime.setTextColor(App.instance.getColor(R.color.text_black));
        }
        // The tag carries the value to onClick, because the adapter itself is the single click
        // listener shared by every row.
        sll.setTag(itemTime);
        sll.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Long itemTime = (Long) v.getTag();
        long longValue = itemTime;
        // isPast is checked again at click time, since the clock may have moved on after the row
        // was bound.
        if (!isPast(longValue)) {
            setSelectedTime(itemTime);
            OnDateClickListener listener = this.listener;
            if (listener != null) {
                listener.onDateSelected(longValue);
            }
        }
    }

    public final void setSelectedTime(Long time) {
        this.selectedTime = time;
        // Every row is rebound, not just the new one, so the previous highlight is cleared.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Mode 0 never reports past here. Example: mode 1, now 14:30, dayMillis is today's midnight,
     * so values 0 to 13 are past and 14 isn't; in mode 2 with hourLimit 14, minute values below 30
     * are past.
     */
    public final boolean isPast(long time) {
        if (this.mode != 0 && this.dayMillis > 0L) {
            Calendar todayStart = Calendar.getInstance();
            todayStart.set(11, 0);
            todayStart.set(12, 0);
            todayStart.set(13, 0);
            todayStart.set(14, 0);
            if (this.dayMillis == todayStart.getTimeInMillis()) {
                Calendar nowCalendar = Calendar.getInstance();
                // Fields 11 and 12 are HOUR_OF_DAY and MINUTE of the current time.
                int nowHour = nowCalendar.get(11);
                int nowMinute = nowCalendar.get(12);
                if (this.mode == 1) {
                    if (time < nowHour) {
                        return true;
                    }
                } else if (this.hourLimit == nowHour && time < nowMinute) {
                    return true;
                }
            }
        }
        return false;
    }
}
