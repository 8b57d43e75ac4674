package unnamed;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The user's call records (UserCallRecordListActivity): the counsellor, when and how long; the
 * row's report button hands its position to the listener.
 */
public final class CallRecordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public Consumer listener;

    public CallRecordAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        if (!(item instanceof CallRecord)) {
            return;
        }
        CallRecord record = (CallRecord) item;
        holder.setText(R.id.mTvTitle, record.getExpertName());
        holder.setText(R.id.mTvDateTime, record.getDateTime());
        holder.setText(R.id.mTvDuration, TimeFormatter.formatDuration(record.getDuration()));
        holder.getView(R.id.mTvReport).setOnClickListener(view -> {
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
