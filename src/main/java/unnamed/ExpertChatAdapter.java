package unnamed;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;

import java.util.List;

/**
 * ExpertCallRecordDetailActivity's chat lines: the sender's name and the text, in the layout that
 * the screen registers for each side.
 */
public final class ExpertChatAdapter extends BaseMultiItemQuickAdapter<ChatRecordItem, BaseViewHolder> {

    public ExpertChatAdapter(List<ChatRecordItem> data) {
        super(data);
    }

    /** The layout of one side's lines (BRVAH keeps addItemType to subclasses). */
    public final void addChatItemType(int type, int layoutResId) {
        addItemType(type, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatRecordItem item) {
        ExpertChatRecord record = item.record;
        holder.setText(R.id.tv_sender_name, record.getSenderName() == null ? "" : record.getSenderName());
        holder.setText(R.id.tv_content, record.getContent() == null ? "" : record.getContent());
    }
}
