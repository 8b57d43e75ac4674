package unnamed;

/**
 * The app went to the background (active) or came back to the front (inactive): the keep-alive
 * floating button is shown or removed, and a running call sends its keep-alive.
 */
public final class KeepAliveEvent {
    public final boolean active;

    public KeepAliveEvent(boolean active) {
        this.active = active;
    }
}
