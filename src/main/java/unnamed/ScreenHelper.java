/*
 * Static helper that asks Android to turn the screen on when the live-room audience activity
 * shows.
 */
package unnamed;

import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;

public final class ScreenHelper {
    public static void turnScreenOn(LiveRoomAudienceActivity liveRoomAudienceActivity) {
        liveRoomAudienceActivity.setTurnScreenOn(true);
    }
}
