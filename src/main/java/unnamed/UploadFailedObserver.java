package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertPublishShotVideoActivity;

/**
 * The video or its cover failed to upload: the loading view goes, so the user can try again.
 */
public final class UploadFailedObserver implements Observer<Object> {
    public final ExpertPublishShotVideoActivity activity;
    public final int kind;

    public UploadFailedObserver(ExpertPublishShotVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        activity.dismissLoading();
    }
}
