package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The first page of friends failed: the load error is shown with the reason, unless a newer
 * refresh started since.
 */
public final class FriendPageErrorConsumer implements Consumer<Throwable> {
    public final FriendListViewModel viewModel;
    public final int version;

    public FriendPageErrorConsumer(FriendListViewModel viewModel, int version) {
        this.viewModel = viewModel;
        this.version = version;
    }

    @Override
    public final void accept(Throwable error) {
        if (version == viewModel.requestVersion) {
            viewModel.loadingLiveData.postValue(ErrorMessages.getMessage(viewModel.getApplication(), error));
        }
    }
}
