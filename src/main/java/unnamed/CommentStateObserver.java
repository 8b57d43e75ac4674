/*
 * Reloads the shown video's comments when an observed event names that video's id in its first
 * element.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * A comment was added to a video ([video id]): its comments are loaded again.
 */
public final class CommentStateObserver implements Observer<Object[]> {
    public final ExpertShotVideoDetailActivity activity;


    public CommentStateObserver(ExpertShotVideoDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onChanged(Object[] value) {
        // value[0] must be a String; events for other videos are ignored, and TextUtils.equals
        // also matches when both ids are null.
        if (activity.currentVideo != null && value != null && value.length > 0
                && android.text.TextUtils.equals((String) value[0], activity.currentVideo.getId())) {
            activity.viewModel.searchVideos(activity.currentVideo.getId());
        }
    }
}
