package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import io.reactivex.functions.Consumer;

/** Loading a further page of interaction notices failed: the list stays as it was and may be loaded again. */
public final class LoadMoreErrorConsumer implements Consumer<Throwable> {
    public final InteractionNoticeActivity activity;
    public final int kind;

    public LoadMoreErrorConsumer(InteractionNoticeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        activity.loading = false;
        activity.refreshLayout.finishLoadMore(false);
        activity.updateEmptyState();
    }
}
