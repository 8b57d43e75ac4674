package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One line of a call's chat in ExpertCallRecordDetailActivity: type 2 (right) is the counsellor's
 * own line (sender role 2), type 1 (left) the other party's.
 */
public final class ChatRecordItem implements MultiItemEntity {
    public final ExpertChatRecord record;

    public ChatRecordItem(ExpertChatRecord record) {
        this.record = record;
    }

    @Override
    public int getItemType() {
        return record.getSenderRole() == 2 ? 2 : 1;
    }
}
