package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * The neighbouring video the pager moved to ([pager position, video]): the pager position is kept and the video shown.
 */
public final class DetailStateObserver implements Observer<Object[]> {
    public final ExpertShotVideoDetailActivity activity;
    public final int kind;

    public DetailStateObserver(ExpertShotVideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object[] value) {
        if (value == null || value.length < 2) {
            return;
        }
        activity.currentPosition = (Integer) value[0];
        activity.bindVideo((VideoCourse) value[1]);
    }
}
