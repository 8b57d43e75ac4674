/*
 * Posts a call state to listeners. The int constructor leaves appBackground false, and the boolean
 * constructor fixes the state at 1.
 */
package unnamed;

/**
 * 通话状态：CallStateEvent(0) 表示有已结束通话的数据待上传；CallStateEvent(appBackground) 表示
 * 通话服务已在前台运行，App 是否在后台。
 */
public final class CallStateEvent {
    public final int state;
    public final boolean appBackground;

    public CallStateEvent(int state) {
        this.state = state;
        this.appBackground = false;
    }

    public CallStateEvent(boolean appBackground) {
        this.state = 1;
        this.appBackground = appBackground;
    }
}
