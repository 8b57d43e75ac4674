/*
 * Handles a tap on one entry in the interaction-notice list. An unread entry is marked read
 * locally, its row is redrawn and, if its id parses to a positive number, the read state is
 * reported. Then the entry's jump URL, if any, is routed, and a toast is shown when no route
 * handles it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import java.util.Collections;

public final class NoticeItemClickListener implements View.OnClickListener {
    public final NoticeResponse.NoticeItem item;
    public final NoticeAdapter holder;


    public NoticeItemClickListener(NoticeAdapter holder, NoticeResponse.NoticeItem item) {
        this.holder = holder;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        InteractionNoticeActivity.NoticeListener owner = this.holder.listener;
        // With no listener attached to the adapter, the tap does nothing at all.
        if (owner == null) {
            return;
        }

        InteractionNoticeActivity activity = owner.activity;
        NoticeResponse.NoticeItem noticeItem = item;
        // Only unread items, with flag 0, are marked, so tapping a read item again does not report
        // it twice.
        if (noticeItem.getIsRead() == 0) {
            noticeItem.setIsRead(1);
            int index = activity.notices.indexOf(noticeItem);
            // The item may be gone from the list by now; a negative index skips the redraw without
            // failing.
            if (index >= 0) {
                activity.adapter.notifyItemChanged(index);
            }
            long noticeId = InteractionNoticeActivity.parseLongOrZero(noticeItem.getNoticeId());
            // Ids that do not parse to a positive number are not reported.
            if (noticeId > 0) {
                ImSessionHelper.markNoticesRead(Collections.singletonList(noticeId), null);
            }
        }

        String jumpUrl = noticeItem.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            boolean handled = AppRouter.getInstance().routeUrl(jumpUrl, "");
            // A false result means no route matched the URL, so a toast message is shown to the
            // user.
            if (!handled) {
                ToastUtils.show("请升级到最新版本");
            }
        }
    }
}
