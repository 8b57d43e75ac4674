package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The audience left the live room, whatever the server answered: the link-mic state is reset for the room's own user and, when asked, the page and the live service end.
 */
public final class ExitRoomErrorConsumer implements Consumer<Throwable> {
    public final LiveRoomViewModel viewModel;
    public final String roomId;
    public final boolean finishActivity;

    public ExitRoomErrorConsumer(LiveRoomViewModel viewModel, String roomId, boolean finishActivity) {
        this.viewModel = viewModel;
        this.roomId = roomId;
        this.finishActivity = finishActivity;
    }

    @Override
    public final void accept(Throwable result) {
        LiveRoomViewModel.leaveRoom(roomId, finishActivity);
    }
}
