/*
 * Appends a further page of notices to the activity's list. It then reuses LoadConsumer.apply, so
 * the paging fields, tabs and badges follow the same rules as for the first page.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import io.reactivex.functions.Consumer;

/** A further page of interaction notices came: it is added to the list and marked as read. */
public final class LoadMoreConsumer implements Consumer<NoticeResponse> {
    public final InteractionNoticeActivity activity;
    public final int kind;

    public LoadMoreConsumer(InteractionNoticeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(NoticeResponse response) {
        activity.loading = false;
        activity.refreshLayout.finishLoadMore(true);
        NoticeResponse.NoticePage page = response == null ? null : response.getData();
        if (page != null) {
            // The old size is the first new position. For example, 20 rows plus a page of 10
            // inserts positions 20 to 29. A page with a null list inserts a range of 0.
            int from = activity.notices.size();
            if (page.getList() != null) {
                activity.notices.addAll(page.getList());
            }
            activity.adapter.notifyItemRangeInserted(from, activity.notices.size() - from);
            LoadConsumer.apply(activity, page);
        }
        activity.updateEmptyState();
        activity.markRead();
    }
}
