/*
 * Requests the AI case record status for a call id and delivers the result to an AiCallListener on
 * the main thread. The request runs on the io scheduler. The listener shows loading when the
 * subscription starts and dismisses it when the stream ends with either success or error. The
 * Disposable goes into the RxManage built in the constructor. A null or empty call id sends no
 * request and shows no loading.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.peltavan.android.netlib.base.manage.RxManage;

import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class AiRecordStatusRequester extends PresenterBase<AiCallListener> {
    public final AiCallListener callback;

    public AiRecordStatusRequester(Context context, AiCallListener callback) {
        super(0);
        disposables = new RxManage();
        // The application context is kept rather than the caller's context; a null context stays
        // null and is later passed to ErrorMessages.getMessage.
        this.context = context != null ? context.getApplicationContext() : null;
        this.callback = callback;
        // The same listener is also stored as the base class's view.
        this.view = callback;
    }

    //获取 AI 病例记录状态
    public final void requestStatus(String callid) {
        // Passes false, so the listener is told that this result does not follow a user switch
        // change.
        requestStatus(callid, false);
    }

    /** isClickUpdate: the answer follows the user's own switch change (see getAiCaseRecordStatus). */
    public final void requestStatus(String callid, boolean isClickUpdate) {
        String message = "getAiCaseRecordStatus:" + callid;
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
        // When callid is null or empty, nothing is sent, no loading appears and no callback fires.
        if (!TextUtils.isEmpty(callid)) {
            TreeMap params = RequestParams.of("callid", callid);
            // The listener shows loading while it runs, then gets the switches, or the failure's
            // text.
            Disposable observer = GeiliApi.wrapFlowable(GeiliApi.apiService.getAiRecordStatus("https://api.sample.example/cgibinv5/get_ai_record_status", params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> callback.showLoading())
                    .doFinally(callback::dismissLoading)
                    .subscribe(answer -> callback.getAiCaseRecordStatus(((ApiDataResponse<AiRecordStatusContract.Status>) answer).getData(), isClickUpdate),
                            error -> callback.showMsg(ErrorMessages.getMessage(context, (Throwable) error)));
            disposables.add(observer);
        }
    }
}
