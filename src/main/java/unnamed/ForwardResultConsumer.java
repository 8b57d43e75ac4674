/*
 * Rx consumer that ignores the emitted value and calls the static LiveRoomViewModel.leaveRoom with
 * the stored id and add flag on every emission.
 */
package unnamed;

public final class ForwardResultConsumer implements io.reactivex.functions.Consumer {
    public final boolean add;
    public final String id;
    public final LiveRoomViewModel viewModel;

    public ForwardResultConsumer(LiveRoomViewModel liveRoomViewModel, String id, boolean add) {
        this.viewModel = liveRoomViewModel;
        this.id = id;
        this.add = add;
    }

    @Override
    public final void accept(Object obj) {
        LiveRoomViewModel.leaveRoom(this.id, this.add);
    }
}
