/*
 * Makes the anchor activity turn the screen on when it is shown, via Activity.setTurnScreenOn.
 */
package unnamed;

import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;

public final class ScreenWakeHelper {

    public static void enableTurnScreenOn(LiveRoomAnchorActivity activity) {
        activity.setTurnScreenOn(true);
    }

}
