/*
 * Ends loading after the counsellor-application lookup and publishes the application's status to
 * the view model's counselorState.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The counsellor application was looked up: its state goes to the page.
 */
public final class CounselorApplySuccessListener implements Consumer<Object> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public CounselorApplySuccessListener(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        activity.dismissLoading();
        // The result must be an ApplyInfoHolder; when its data is null, the status posted is -1.
        ApplyInfoHolder.ApplyInfo info = ((ApplyInfoHolder) result).getData();
        // postValue allows this to run off the main thread; observers see the latest posted value.
        activity.mViewModel.counselorState.postValue(info == null ? -1 : info.getStatus());
    }
}
