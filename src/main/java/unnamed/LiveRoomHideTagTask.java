/*
 * Runnable that tells the audience activity's current live fragment to hide its tag, holding the
 * activity only through a weak reference so that a pending task does not keep it in memory.
 */
package unnamed;

import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.tencent.qcloud.tim.live.liveroom.ui.LiveRoomAudienceFragment;

import java.lang.ref.WeakReference;

public final class LiveRoomHideTagTask implements Runnable {
    public final WeakReference<LiveRoomAudienceActivity> activityRef;

    public LiveRoomHideTagTask(LiveRoomAudienceActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveRoomAudienceActivity liveRoomAudienceActivity = this.activityRef.get();
        // Does nothing when the activity has been collected or has no current fragment.
        if (liveRoomAudienceActivity != null) {
            LiveRoomAudienceFragment currentLiveFragment = liveRoomAudienceActivity.getCurrentFragment();
            if (currentLiveFragment != null) {
                currentLiveFragment.onHideTag();
            }
        }
    }
}
