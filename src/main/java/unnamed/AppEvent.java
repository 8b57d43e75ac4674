package unnamed;

/**
 * An app-wide event on the bus (FlowLaunchersKt.eventChannel): its type (MainActivity.REFRESH_EVENT
 * asks the lists to reload) and what it carries.
 */
public final class AppEvent {
    public int type;
    public Object payload;

    public AppEvent(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
