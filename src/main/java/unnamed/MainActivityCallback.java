/*
 * Handles a Void result for MainActivity. It stores the current time as the last check time,
 * schedules the brush countdown and posts a new RefreshEvent on the shared event bus.
 */
package unnamed;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;

public final class MainActivityCallback implements ResultCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Void unused = (Void) result;
        String str = MainActivity.TAG;
        // Wall-clock milliseconds are stored, so the value follows any change to the device clock.
        PrefsCache.getInstance().setLastCheckTime(System.currentTimeMillis());
        this.activity.scheduleBrushCountdown();
        EventDispatcher bus = EventBusHolder.bus;
        RefreshEvent event = new RefreshEvent();
        EventBusHolder.bus.post(event);
    }
}
