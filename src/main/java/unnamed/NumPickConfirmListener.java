package unnamed;

import com.peltavan.android.full.user.publics.ui.view.NumPickDialog;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertPublishShotVideoActivity;

/** The video's place in the list, picked on the number wheel, shows on the sort row. */
public final class NumPickConfirmListener implements NumPickDialog.OnConfirmListener {
    public final ExpertPublishShotVideoActivity activity;

    public NumPickConfirmListener(ExpertPublishShotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(int num) {
        activity.btSort.setRightText(String.valueOf(num));
    }
}
