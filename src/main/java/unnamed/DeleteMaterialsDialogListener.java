/*
 * Cancel does nothing. OK shows a loading indicator, then posts the map from RequestParams.create
 * to the delete endpoint, subscribing on the io scheduler and observing on the main thread.
 * Success is handled by an ActivityCallback4 built with the activity and 0; failure dismisses the
 * loading indicator and shows the text ErrorMessages derives from the throwable.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;

import java.util.TreeMap;

/** The status page's "delete materials" confirm: the application's materials are deleted on the server, then the status reloads. */
public final class DeleteMaterialsDialogListener implements ComposeDialog.DialogClickListener {

    public final CounselorApplyStatusActivity activity;

    public DeleteMaterialsDialogListener(CounselorApplyStatusActivity counselorApplyStatusActivity) {
        this.activity = counselorApplyStatusActivity;
    }

    @Override
    public final void onBtCancelClick(View view) {
    }

    @Override
    public final void onBtOkClick(View view) {
        CounselorApplyStatusActivity counselorApplyStatusActivity = this.activity;
        counselorApplyStatusActivity.showLoading("");
        // The subscription is added to the activity's CompositeDisposable, so disposing that
        // container also disposes this request's subscription.
        CompositeDisposable compositeDisposable = counselorApplyStatusActivity.disposables;
        TreeMap treeMap = RequestParams.create();
        Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.counseling.example/cgibinv5/delcounselorapplymaterials", treeMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The error path has to dismiss the loading indicator shown at the start, otherwise it
        // stays on screen after a failed request.
        compositeDisposable.add(observable.subscribe(new ActivityCallback4(counselorApplyStatusActivity, 0), error -> {
            counselorApplyStatusActivity.dismissLoading();
            counselorApplyStatusActivity.showMsg(ErrorMessages.getMessage(counselorApplyStatusActivity, (Throwable) error));
        }));
    }
}
