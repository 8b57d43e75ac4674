/*
 * A LiveData observer that passes each emitted array, on every change, to
 * ExpertShotVideoDetailActivity's static onCommentListLoaded along with the activity it was built
 * for.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * The comments of a video ([video id, list]) for the comment sheet.
 */
public final class ResultStateObserver implements Observer<Object[]> {
    public final ExpertShotVideoDetailActivity activity;
    public final int kind;

    public ResultStateObserver(ExpertShotVideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object[] value) {
        // The activity goes in as an argument because the handler is static; a null emission
        // reaches it as null.
        ExpertShotVideoDetailActivity.onCommentListLoaded(activity, value);
    }
}
