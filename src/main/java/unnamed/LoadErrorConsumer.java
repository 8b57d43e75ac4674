package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;

import io.reactivex.functions.Consumer;

/** Loading the first page of interaction notices failed: the list stays as it was and may be loaded again. */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    public final InteractionNoticeActivity activity;
    public final int kind;

    public LoadErrorConsumer(InteractionNoticeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        activity.loading = false;
        activity.refreshLayout.finishRefresh(false);
        activity.updateEmptyState();
    }
}
