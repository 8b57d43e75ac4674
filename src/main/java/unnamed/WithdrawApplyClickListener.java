/*
 * Handles the dialog's confirm button by withdrawing the counselor application. It shows a loading
 * indicator, posts the standard request parameters to the withdraw endpoint and handles the
 * outcome on the main thread. The subscription is added to the activity's disposables so it is
 * released with them.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;

import java.util.TreeMap;

public final class WithdrawApplyClickListener implements ComposeDialog.DialogClickListener {
    public final CounselorApplyStatusActivity activity;

    public WithdrawApplyClickListener(CounselorApplyStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtOkClick(View v) {
        CounselorApplyStatusActivity activity = this.activity;
        activity.showLoading("");
        CompositeDisposable disposables = activity.disposables;
        TreeMap<String, Object> params = RequestParams.create();
        Flowable<Object> request = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.counselor-service.example/cgibinv5/withdrawcounselorapply", params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // A withdrawn application reloads the status page; a failure shows its message.
        Disposable observer = request.subscribe(result -> {
            // The loading indicator is dismissed on the success and error paths alike.
            activity.dismissLoading();
            activity.loadApplyStatus();
        }, error -> {
            activity.dismissLoading();
            activity.showMsg(ErrorMessages.getMessage(activity, error));
        });
        disposables.add(observer);
    }

    /**
     * Cancelling needs no work here.
     */
    @Override
    public final void onBtCancelClick(View v) {
    }
}
