package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A live-room user's profile could not be loaded: the error is shown and the action is dropped.
 */
public final class UserInfoErrorCallback implements Consumer<Throwable> {
    public final LiveRoomViewModel viewModel;
    public final String userId;
    public final String action;
    public final String message;
    public final String extra;

    public UserInfoErrorCallback(LiveRoomViewModel viewModel, String userId, String action, String message, String extra) {
        this.viewModel = viewModel;
        this.userId = userId;
        this.action = action;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.messageLiveData.postValue(viewModel.getErrorMessage(error));
    }
}
