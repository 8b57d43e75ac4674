/*
 * Click listener that picks one of three behaviours by the type fixed at construction. It casts
 * the stored view to the class that behaviour needs. Type 0 toggles a CheckableItemView, and type
 * 1 marks an InteractionNoticeActivity's notices read. Every other type toggles a checkbox on a
 * ListenerApplyActivity.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;
import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

import java.util.HashSet;

public final class ActionClickListener5 implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback view;

    public ActionClickListener5(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.view = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Flips the flag first, then refreshes and notifies, so the listener always
                // receives the new state; a null listener only skips the notification.
                CheckableItemView itemView = (CheckableItemView) this.view;
                itemView.checked = !itemView.checked;
                itemView.refresh();
                CheckableItemView.OnCheckedListener listener = itemView.listener;
                if (listener != null) {
                    listener.onChecked(itemView.checked);
                    return;
                }
                return;
            case 1:
                InteractionNoticeActivity interactionNoticeActivity = (InteractionNoticeActivity) this.view;
                int initialCount = InteractionNoticeActivity.INITIAL_COUNT;
                // Collects distinct positive notice ids and tracks their maximum in j; ids that
                // parse to zero or less are ignored. For ids parsing to 5, 0 and 9, the set
                // becomes {5, 9} and j ends at 9.
                HashSet hashSet = new HashSet();
                long j = 0;
                for (NoticeResponse.NoticeItem noticeItem : interactionNoticeActivity.notices) {
                    long noticeId = InteractionNoticeActivity.parseLongOrZero(noticeItem.getNoticeId());
                    if (noticeId > 0) {
                        j = Math.max(j, noticeId);
                        hashSet.add(Long.valueOf(noticeId));
                    }
                }
                // No read request is sent when no usable id was found; the callback carries the
                // filter and the id set alongside the maximum passed to markRead.
                if (!hashSet.isEmpty()) {
                    String str = interactionNoticeActivity.filterType;
                    ImSessionHelper.markRead(str, j, new NoticeReadCallback(interactionNoticeActivity, str, hashSet, 1));
                    return;
                }
                return;
            default:
                // Every type other than 0 and 1 lands here, so for those the stored view must be a
                // ListenerApplyActivity.
                CompoundButton compoundButton = ((ListenerApplyActivity) this.view).checkBox3;
                compoundButton.setChecked(!compoundButton.isChecked());
                return;
        }
    }
}
