package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;

/** On the UI thread, after a picked document could not be copied (kind 0): the loading view closes and the failure shows. */
public final class CounselorApplyUiTask implements Runnable {
    public final CounselorApplyActivity activity;
    public final int kind;

    public CounselorApplyUiTask(CounselorApplyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        activity.showMsg(activity.getString(R.string.counselor_apply_upload_fail));
    }
}
