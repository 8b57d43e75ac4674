package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import java.util.List;

/**
 * The answer to marking notices read. On success the notices show as read, if the screen that asked
 * is still the live one; on failure their ids may be sent again.
 */
public final class MarkReadCallback {
    public final InteractionNoticeActivity activity;
    public final long version;
    public final List<Long> ids;

    public MarkReadCallback(InteractionNoticeActivity activity, long version, List<Long> ids) {
        this.activity = activity;
        this.version = version;
        this.ids = ids;
    }

    public void onResult(boolean success) {
        if (activity.requestVersion != version) {
            return;
        }
        if (!success) {
            activity.requestedIds.removeAll(ids);
            return;
        }
        for (int i = 0; i < activity.notices.size(); i++) {
            NoticeResponse.NoticeItem item = activity.notices.get(i);
            if (ids.contains(InteractionNoticeActivity.parseLongOrZero(item.getNoticeId())) && item.getIsRead() == 0) {
                item.setIsRead(1);
                activity.adapter.notifyItemChanged(i);
            }
        }
    }
}
