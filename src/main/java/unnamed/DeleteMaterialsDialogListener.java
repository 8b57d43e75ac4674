package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;

import java.util.TreeMap;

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
        int stableFlags = CounselorApplyStatusActivity.stableFlags;
        counselorApplyStatusActivity.showLoading("");
        CompositeDisposable2 compositeDisposable = counselorApplyStatusActivity.disposables;
        TreeMap treeMap = CommonUtils.newParamMap();
        Flowable observable = ApiClient.wrap(ApiClient.service.post("https://api.counseling.example/cgibinv5/delcounselorapplymaterials", treeMap))
                .subscribeOn(SchedulerPool.io)
                .observeOn(AndroidSchedulers.mainThread());
        StatusActivityConsumer onNext = new StatusActivityConsumer(counselorApplyStatusActivity, 0);
        StatusActivityErrorConsumer onError = new StatusActivityErrorConsumer(counselorApplyStatusActivity, 0);
        LambdaSubscriber lambdaObserver = new LambdaSubscriber<>(onNext, onError);
        observable.subscribe(lambdaObserver);
        // Adding the subscriber to the activity's disposables lets the pending request be
        // cancelled together with the activity.
        compositeDisposable.add(lambdaObserver);
    }
}
