/*
 * Carries a call's network status code as an immutable event.
 */
package unnamed;

/** 通话网络状态：-1 连接断开，1 网络较差，其他为正常。 */
public final class ConnectionStatusEvent {
    public final int status;

    public ConnectionStatusEvent(int status) {
        this.status = status;
    }
}
