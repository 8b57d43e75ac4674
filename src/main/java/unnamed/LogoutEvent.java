package unnamed;

/**
 * Posted on FlowLaunchersKt.eventChannel when the user signs in or out, so that the screens that
 * show the login state (the mine tab, the home page) refresh.
 */
public final class LogoutEvent {
    /** When the change happened, 0 when the sender gave none. */
    public final long time;

    public LogoutEvent() {
        this(0L);
    }

    public LogoutEvent(long time) {
        this.time = time;
    }
}
