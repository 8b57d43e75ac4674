/*
 * Handles clicks for two screens, chosen by kind. For kind 0 it uploads the activity's call record
 * as JSON: the request runs on the IO scheduler, results come back on the Android main thread, and
 * the observer is registered with the activity's view model. For every other kind it closes the
 * target activity. Failures while building the request show a toast and are logged, while errors
 * from the request itself are posted to the view model.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Flowable;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * One click listener shared by two screens; kind picks the target type, which the cast requires
 * to match.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    /**
     * 0 selects the upload path, and any other value is handled as the closing path, so a target
     * of the wrong activity type throws ClassCastException.
     */
    public final int kind;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object h = this.target;
        switch (this.kind) {
            case 0: {
                ExpertCallRecordDetailActivity activity = (ExpertCallRecordDetailActivity) h;
                // When there is no record, only a message is shown and nothing is sent.
                if (activity.callRecord == null) {
                    activity.showMsg("当前无记录");
                } else {
                    // This catch only covers exceptions thrown while building and subscribing,
                    // such as those from buildRecordJson. Errors from the asynchronous request
                    // reach onError instead.
                    try {
                        long userId = activity.callRecord.getUserId();
                        String jsonRecord = ExpertCallRecordDetailActivity.buildRecordJson(activity.callRecord);
                        BaseViewModel2 viewModel = activity.viewModel;
                        // Without a view model there is nowhere to deliver results, so nothing is
                        // sent and no message is shown.
                        if (viewModel != null) {
                            Flowable apiCall = GeiliApi.uploadAiSupervisionRecord(userId, jsonRecord)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.
                                    mainThread());
                            ResultConsumer2 onSuccess = new ResultConsumer2(viewModel, 1);
                            // A refusal's text goes to the view model's errorLiveData.
                            io.reactivex.functions.Consumer<Throwable> onError = error -> viewModel.errorLiveData.postValue(ErrorMessages.getMessage(viewModel.getApplication(), error));
                            ApiObserver observer = new ApiObserver<>(onSuccess, onError);
                            apiCall.subscribe(observer);
                            // Holding the observer with the view model's disposables lets it be
                            // disposed together with the view model's other subscriptions.
                            viewModel.disposables.add(observer);
                        }
                    } catch (Exception e) {
                        ToastUtils.show("AI心督导提交失败：" + e.getMessage());
                        Log.e("com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity",
                                "mBtAiChat uploadAiSupervisionRecord error", e);
                    }
                }
            }

            // Without this break, kind 0 would fall through and also cast the target to
            // WbDetailActivity.
            break;
            default: {
                Activity owner = (WbDetailActivity) h;
                owner.finish();
            }
            break;
        }
    }
}
