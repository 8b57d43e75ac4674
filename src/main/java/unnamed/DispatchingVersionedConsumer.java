package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A request of a versioned list failed (kind 1: a next page of MyFriendListActivity's friends):
 * the page steps back so it is asked for again, and the list shows that there is no more data.
 * Answers to an older refresh are dropped.
 */
public final class DispatchingVersionedConsumer implements Consumer<Throwable> {
    public final Object target;
    public final int version;
    public final int kind;

    public DispatchingVersionedConsumer(Object target, int version, int kind) {
        this.target = target;
        this.version = version;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        FriendListViewModel viewModel = (FriendListViewModel) target;
        if (version != viewModel.requestVersion) {
            return;
        }
        viewModel.page--;
        viewModel.emptyLiveData.postValue(Boolean.TRUE);
    }
}
