/*
 * Binds CallRecord rows into a swipe-to-reveal item layout showing expert name, ID, date-time and
 * formatted duration, and forwards a tap on the revealed delete button to DeleteCallback with that
 * row's record.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.view.SwipeRevealLayout;

import java.util.List;

public final class DeleteItemAdapter extends BaseQuickAdapter {
    /** The screen that removes a record whose delete button was tapped. */
    public interface DeleteCallback {
        void callDeleteItem(CallRecord item);
    }

    /**
     * Must be set before a delete button can be tapped, since the listener calls it without a null
     * check.
     */
    public DeleteCallback callback;

    public DeleteItemAdapter(int layoutResId, List<CallRecord> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        CallRecord item = (CallRecord) o;
        TextView tvTitle = holder.getView(R.id.mTvTitle);
        // Empty or null values are set to blank text so a recycled row does not keep the previous
        // record's text.
        if (!TextUtils.isEmpty(item.getExpertName())) {
            tvTitle.setText(item.getExpertName());
        } else {
            tvTitle.setText("");
        }
        TextView tvId = holder.getView(R.id.mTvId);
        tvId.setText(String.valueOf(item.getId()));
        TextView tvDateTime = holder.getView(R.id.mTvDateTime);
        if (!TextUtils.isEmpty(item.getDateTime())) {
            tvDateTime.setText(item.getDateTime());
        } else {
            tvDateTime.setText("");
        }
        TextView tvDuration = holder.getView(R.id.mTvDuration);
        tvDuration.setText(TimeFormatter.formatDuration(item.getDuration()));
        SwipeRevealLayout swipeRevealLayout = holder.getView(R.id.mSRl);
        // The listener is replaced on every bind, so it refers to the record currently shown in
        // this row.
        swipeRevealLayout.setOnDeleteClickListener(() -> callback.callDeleteItem(item));
    }
}
