package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The audience was let into the live room: the room goes to the page, which then enters it.
 */
public final class LoginLiveShowConsumer implements Consumer<Object> {
    public final LiveRoomViewModel viewModel;
    public final int kind;

    public LoginLiveShowConsumer(LiveRoomViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        viewModel.detailLiveData.postValue((ExpertLiveRoom) result);
    }
}
