package unnamed;

import com.peltavan.android.full.user.publics.ui.view.NumPickDialog;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertPublishShotVideoActivity;

/** The number wheel was cancelled: the sort row keeps its number. */
public final class NumPickCancelListener implements NumPickDialog.OnCancelListener {
    public final ExpertPublishShotVideoActivity activity;

    public NumPickCancelListener(ExpertPublishShotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }
}
