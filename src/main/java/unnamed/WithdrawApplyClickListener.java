package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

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
        int stable = CounselorApplyStatusActivity.stable;
        // The loading indicator stays up until one of the handlers below runs.
        activity.showLoading("");
        DisposableBag disposables = activity.disposables;
        TreeMap params = RequestParams.create();
        // Runs on the IO scheduler; results are delivered on the main thread.
        Flowable request = ApiClient.toObservable(ApiClient.service.post("https://api.counselor-service.example/cgibinv5/withdrawcounselorapply", params))
                .subscribeOn(BackgroundScheduler.IO).observeOn(AndroidSchedulers.mainThread());
        CounselorApplySuccessHandler onSuccess = new CounselorApplySuccessHandler(activity, 0);
        CounselorApplyErrorHandler onError = new CounselorApplyErrorHandler(activity, 0);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        request.subscribe(observer);
        // Kept in the activity's bag so the request can be disposed with the activity.
        disposables.add(observer);
    }

    /**
     * Cancel does nothing, and the dialog is left to its default handling.
     */
    @Override
    public final void onBtCancelClick(View v) {
    }
}
