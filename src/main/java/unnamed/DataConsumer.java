/*
 * Consumer whose kind selects both its target and the type of value it accepts. Kind 0 reloads a
 * HomeFragment's first data when a RefreshEvent of type 0 arrives. Any other kind copies counts
 * from a NoticeCountResult onto the InteractionNoticeActivity's pending notices of the same type
 * and updates the badge for that type.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;
import com.peltavan.android.full.user.home.ui.fragment.HomeFragment;

import java.util.ArrayList;

public final class DataConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public DataConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        switch (kind) {
            case 0: {
                final HomeFragment homeFragment = (HomeFragment) target;
                final RefreshEvent refreshEvent = (RefreshEvent) o;
                refreshEvent.getClass();
                // Refresh events of any other type are ignored.
                if (refreshEvent.type == 0) {
                    homeFragment.getFirstData();
                    break;
                }
                break;
            }
            default: {
                final InteractionNoticeActivity interactionNoticeActivity = (InteractionNoticeActivity) target;
                final NoticeCountResult result = (NoticeCountResult) o;
                final ArrayList entries = result.items;
                final int entryCount = entries.size();
                // Each incoming entry is compared with every pending notice, so a type shared by
                // several pending notices updates all of them. An entry with no matching type
                // changes nothing.
                for (int i = 0; i < entryCount; i++) {
                    final NoticeCounts.Entry entry = (NoticeCounts.Entry) entries.get(i);
                    final ArrayList pendingNotices = interactionNoticeActivity.pendingNotices;
                    final int noticeCount = pendingNotices.size();
                    for (int j = 0; j < noticeCount; j++) {
                        final NoticeCounts.Entry notice = (NoticeCounts.Entry) pendingNotices.get(j);
                        if (notice.getType().equals(entry.getType())) {
                            notice.setCount(entry.getCount());
                            final String type = notice.getType();
                            // The badge gets the count just copied, keyed by the notice's type.
                            interactionNoticeActivity.setBadgeCount(notice.getCount(), type);
                        }
                    }
                }
                break;
            }
        }
    }
}
