package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A live-room request of the audience page failed: the error is shown.
 */
public final class AddFriendErrorConsumer implements Consumer<Throwable> {
    public final LiveRoomViewModel viewModel;
    public final int kind;

    public AddFriendErrorConsumer(LiveRoomViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable result) {
        viewModel.messageLiveData.postValue(viewModel.getErrorMessage(result));
    }
}
