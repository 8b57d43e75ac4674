package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.R;

/**
 * There is no video on that side ([type, pager position]): the pager goes back to the page it showed, and the user is told.
 */
public final class FavoriteStateObserver implements Observer<Object[]> {
    public final ExpertShotVideoDetailActivity activity;
    public final int kind;

    public FavoriteStateObserver(ExpertShotVideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object[] value) {
        activity.videoPager.setCurrentItem(activity.currentPosition, false);
        activity.showMsg(R.string.common_none_more_video_data);
    }
}
