/*
 * Handles a failed counsellor-application lookup on the edit screen.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * Looking up the counsellor application failed: the reason is shown.
 */
public final class CounselorApplyErrorListener implements Consumer<Throwable> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public CounselorApplyErrorListener(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable result) {
        // Loading is dismissed first so the indicator does not stay up; ErrorMessages turns the
        // throwable into text for showMsg.
        activity.dismissLoading();
        activity.showMsg(ErrorMessages.getMessage(activity, result));
    }
}
