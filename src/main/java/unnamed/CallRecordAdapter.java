package unnamed;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The user's call records (UserCallRecordListActivity): the counsellor, when and how long; the
 * row's delete button hands its position to the listener (the confirm).
 */
public final class CallRecordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public Consumer listener;

    public CallRecordAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // UserCallRecordDetailActivity's rows: the call's recorded lines, each with its time.
        if (item instanceof UserChatRecordEntity) {
            UserChatRecordEntity line = (UserChatRecordEntity) item;
            holder.setText(R.id.mTvDateTime, TimeFormatter.formatDateTime(line.getTimestampMs()));
            holder.setText(R.id.mTvContent, line.getContent());
            return;
        }
        if (!(item instanceof CallRecord)) {
            return;
        }
        CallRecord record = (CallRecord) item;
        holder.setText(R.id.mTvTitle, record.getExpertName());
        holder.setText(R.id.mTvDateTime, record.getDateTime());
        holder.setText(R.id.mTvDuration, TimeFormatter.formatDuration(record.getDuration()));
        holder.getView(R.id.mBtDelete).setOnClickListener(view -> {
            if (listener != null) {
                try {
                    listener.accept(getItemPosition(item));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
