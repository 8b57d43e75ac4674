/*
 * Flow-layout adapter for rest times given in minutes. Each item shows as minutes, hours or days
 * and is highlighted when it equals the selected value. A tap toggles the selection through
 * setSelect, redraws all items, and then asks the listener's RechargeHelper to refresh.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public final class RestTimeAdapter extends DataAdapter {
    public CallbackRef listener;
    /**
     * Holds the selected item's minute value, not its index, compared with each item through
     * Objects.equals. It starts null, so no item is highlighted at first.
     */
    public Integer selectedPosition;

    // Selecting the current value again clears the selection.
    public final void setSelect(Integer day) {
        String msg = "setSelect:" + day;
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(msg);
        if (Objects.equals(this.selectedPosition, day)) {
            // Toggling off stores 0 rather than null.
            this.selectedPosition = 0;
        } else {
            this.selectedPosition = day;
        }
        notifyDataChanged();
    }

    public RestTimeAdapter(List timeList) {
        super(timeList);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object item) {
        Integer minute = (Integer) item;
        View view = LayoutInflater.from(App.instance).inflate(R.layout.rest_time_minute_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_time);
        ShadowLinearLayout shadowLinearLayout = (ShadowLinearLayout) view.findViewById(R.id.mSllRoot);
        // Below 60 shows minutes, 60 to 1439 shows hours, and 1440 or more shows days.
        if (minute.intValue() < 60) {
            textView.setText(App.instance.getString(R.string.company_minute, new Object[]{minute}));
        } else if (minute.intValue() < 1440) {
            float hours = minute.intValue() / 60.0f;
            // The first argument is 0 for a whole value and 1 otherwise. For 120, hours is 2.0 and
            // 120/60 is 2, giving (0, "2.0"). For 90, hours is 1.5 and 90/60 is 1, giving (1,
            // "1.5").
            String text = NumberParser.format(hours == ((float) (minute.intValue() / 60)) ? 0 : 1, String.valueOf(hours));
            textView.setText(App.instance.getString(R.string.company_hour, new Object[]{text}));
        } else {
            float days = minute.intValue() / 1440.0f;
            // Days follow the same rule. For 2160, days is 1.5 but 2160/1440 is 1, giving (1,
            // "1.5").
            String text = NumberParser.format(days == ((float) (minute.intValue() / 1440)) ? 0 : 1, String.valueOf(days));
            textView.setText(App.instance.getString(R.string.company_day, new Object[]{text}));
        }
        if (Objects.equals(this.selectedPosition, minute)) {
            shadowLinearLayout.setBackgroundColor(Color.parseColor("#FFF9DC"));
            shadowLinearLayout.setBorderColor(App.instance.getColor(R.color.main_color));
        } else {
            shadowLinearLayout.setBackgroundColor(App.instance.getColor(R.color.transparent));
            shadowLinearLayout.setBorderColor(Color.parseColor("#DCDCDC"));
        }
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        // Selection changes and redraws before the listener refreshes, so the refresh sees the new
        // selectedPosition.
        super.onSelected(position, view);
        setSelect((Integer) getItem(position));
        CallbackRef ref = this.listener;
        if (ref != null) {
            ((RechargeHelper) ref.target).refresh();
        }
    }
}
