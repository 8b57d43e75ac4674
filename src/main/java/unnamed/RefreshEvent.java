package unnamed;

/**
 * Tells the lists on the app's event bus to load their first page again (type 0, the default;
 * other types name narrower refreshes).
 */
public class RefreshEvent {
    public int type;

    public RefreshEvent() {
    }

    public RefreshEvent(int type) {
        this.type = type;
    }
}
