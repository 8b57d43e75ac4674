package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity;

import java.util.List;

/**
 * The videos of the list so far (null when the first page failed).
 */
public final class ResultsObserver implements Observer<List<VideoCourse>> {
    public final ShotVideoListActivity activity;
    public final int kind;

    public ResultsObserver(ShotVideoListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<VideoCourse> videos) {
        activity.updateListViewData(videos);
    }
}
