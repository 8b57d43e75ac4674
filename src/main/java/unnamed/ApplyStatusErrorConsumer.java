package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;

/**
 * The counsellor application's status failed to load: the loading ends and the error is shown.
 */
public final class ApplyStatusErrorConsumer implements Consumer<Throwable> {
    public final CounselorApplyStatusActivity activity;
    public final int kind;

    public ApplyStatusErrorConsumer(CounselorApplyStatusActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        activity.dismissLoading();
        activity.showMsg(ErrorMessages.getMessage(activity, error));
    }
}
