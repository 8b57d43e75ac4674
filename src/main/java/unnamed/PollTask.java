/*
 * On each run, reads the live service singleton and advances its live timer only while the service
 * exists and the live has started.
 */
package unnamed;

import com.peltavan.android.full.user.live.service.LiveService;

/**
 * 直播服务持有的轮询任务：服务仍在时续上开播计时（计时在后台被移除时补回）。
 */
public final class PollTask implements Runnable {

    @Override
    public void run() {
        LiveService service = LiveService.instance;
        if (service != null && service.isLiveStarted) {
            service.onLiveTimeChanged();
        }
    }
}
