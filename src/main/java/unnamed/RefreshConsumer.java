/*
 * An Rx consumer that ignores its item and calls LiveRoomViewModel.leaveRoom with the stored tag
 * and refresh flag.
 */
package unnamed;

public final class RefreshConsumer implements io.reactivex.functions.Consumer {
    public final LiveRoomViewModel presenter;
    public final String tag;
    public final boolean refresh;

    public RefreshConsumer(LiveRoomViewModel presenter, String tag, boolean refresh) {
        this.presenter = presenter;
        this.tag = tag;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Object obj) {
        // This throws a NullPointerException if presenter is null, even though leaveRoom is
        // static.
        this.presenter.getClass();
        LiveRoomViewModel.leaveRoom(this.tag, this.refresh);
    }
}
