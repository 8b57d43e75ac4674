/*
 * The value is written into the current video as isGuanzhu 1 or 0, and updateFollowState then
 * refreshes the page from that video.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * The counsellor of the current video was followed (true) or unfollowed (false).
 */
public final class FollowStateObserver implements Observer<Boolean> {
    public final ExpertShotVideoDetailActivity activity;
    public final int kind;

    public FollowStateObserver(ExpertShotVideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean value) {
        // With no current video, or a null value, nothing changes; the check also keeps a null
        // from being unboxed.
        if (activity.currentVideo != null && value != null) {
            activity.currentVideo.setIsGuanzhu(value ? 1 : 0);
            activity.updateFollowState();
        }
    }
}
