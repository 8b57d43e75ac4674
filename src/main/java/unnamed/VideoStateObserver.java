package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * A short video was loaded: it becomes the current one, and the first load also fills the side list with its counsellor's videos.
 */
public final class VideoStateObserver implements Observer<VideoCourse> {
    public final ExpertShotVideoDetailActivity activity;


    public VideoStateObserver(ExpertShotVideoDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onChanged(VideoCourse value) {
        if (value == null) {
            return;
        }
        boolean first = activity.currentVideo == null;
        activity.bindVideo(value);
        if (first) {
            activity.onRefreshData(null);
        }
    }
}
