/*
 * Runnable that starts the heartbeat through HeartbeatManager only while LiveLinkMicManager
 * reports the user as both anchor and in a room; in any other case a run does nothing.
 */
package unnamed;

import com.tencent.qcloud.tim.live.scenes.net.HeartbeatManager;

/**
 * 直播服务持有的心跳任务：主播在房间中时确保心跳在跑。
 */
public final class HeartbeatTask implements Runnable {
    public final int kind;

    public HeartbeatTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (LiveLinkMicManager.getInstance().isAnchor() && LiveLinkMicManager.getInstance().isInRoom()) {
            HeartbeatManager.getInstance().start();
        }
    }
}
