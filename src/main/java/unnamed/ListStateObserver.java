/*
 * Passes a loaded video list to the activity's side list. A null list leaves whatever the list
 * already showed, and kind is never read.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * The counsellor's videos for the side list; null when the load failed.
 */
public final class ListStateObserver implements Observer<java.util.List<VideoCourse>> {
    public final ExpertShotVideoDetailActivity activity;
    public final int kind;

    public ListStateObserver(ExpertShotVideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(java.util.List<VideoCourse> value) {
        if (value != null) {
            activity.updateListViewData(value);
        }
    }
}
