/*
 * Binds listener call records into rows of the listener_record_item layout and opens the
 * evaluation screen from each row's button. conner fills the avatar, name, time and a styled
 * summary line, then stores the record in the button's tag. onClick reads that tag back, so no
 * position lookup is needed. Clicks act only while the listener field is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.EvaluateActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseRecyclerAdapter;

import java.util.List;

public final class ListenerRecordAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    public ListenerListFragment listener;

    @Override
    public int getLayoutId() {
        return R.layout.listener_record_item;
    }

    public ListenerRecordAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void conner(ViewHolder viewHolder, Object item, int i) {
        ListenerRecord listenerRecord = (ListenerRecord) item;
        ImageView iconView = (ImageView) viewHolder.getView(R.id.iv_portrait);
        TextView nameView = (TextView) viewHolder.getView(R.id.tv_name);
        TextView timeView = (TextView) viewHolder.getView(R.id.tv_time);
        TextView minView = (TextView) viewHolder.getView(R.id.tv_min);
        TextView evalView = (TextView) viewHolder.getView(R.id.bt_evaluation_service);
        ImageLoadUtils.loadUserAvatar(iconView, listenerRecord.getPortrait());
        if (!TextUtils.isEmpty(listenerRecord.getName())) {
            nameView.setText(listenerRecord.getName());
        } else {
            // An empty or null name shows the shared unknown string, loaded through the App
            // instance.
            StringResourceSetter.setText(App.instance, R.string.unknown, nameView);
        }
        if (!TextUtils.isEmpty(listenerRecord.getTime())) {
            timeView.setText(listenerRecord.getTime());
            // Both branches set visibility because rows are reused, and a row hidden for a record
            // without a time must be shown again.
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
        String word = mContext.getString(R.string.company_element_only);
        String my = listenerRecord.getDuration();
        // A missing amount shows as 0 in the summary.
        String tx = !TextUtils.isEmpty(listenerRecord.getAmount()) ? listenerRecord.getAmount() : "0";
        // The tip string takes the word, the duration and the amount in that order. The word is
        // then passed to highlight with CurrentBalanceStyle and the duration with
        // ListenerRecordTxStyle.
        String full = mContext.getString(R.string.listener_record_tip, word, my, tx);
        CharSequence formatted = StringHelper.highlight(mContext, full, word, R.style.CurrentBalanceStyle, my, R.style.ListenerRecordTxStyle);
        minView.setText(formatted);
        evalView.setTag(listenerRecord);
        evalView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ListenerRecord listenerRecord = (ListenerRecord) view.getTag();
        if (listenerRecord == null) {
            return;
        }
        if (view.getId() == R.id.bt_evaluation_service) {
            ListenerListFragment listener = this.listener;
            if (listener != null) {
                // The listener itself is not called here; it only has to be set for
                // EvaluateActivity to open with 3 and this record's id.
                EvaluateActivity.start(3, listenerRecord.getRecordId());
            }
        }

    }
}
