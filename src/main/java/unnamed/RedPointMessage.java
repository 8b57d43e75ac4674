package unnamed;

/**
 * The unread-message total for the live screens' message button red dot, posted on the event bus.
 */
public final class RedPointMessage {
    public final int payload;

    public RedPointMessage(int payload) {
        this.payload = payload;
    }
}
