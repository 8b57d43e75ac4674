package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Requests the AI case record status for a callid. The observer is tracked so it can be disposed
 * with the presenter.
 */
public final class AiRecordStatusRequester extends PresenterBase {

    public AiRecordStatusRequester(Context context, AiCallListener callback) {
        super(0);
        disposables = new er6();
        // The application context is kept instead of the given one, so the requester does not hold
        // the activity itself.
        this.context = context != null ? context.getApplicationContext() : null;
        this.callback = callback;
    }

    //获取 AI 病例记录状态
    public final void requestStatus(String callid) {
        String message = FontLoader4.concat("getAiCaseRecordStatus:", callid);
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(message);
        // An empty or null callid sends no request.
        if (!TextUtils.isEmpty(callid)) {
            AiRecordStatusObserver observer = new AiRecordStatusObserver(this, context, callback);

            TreeMap params = TimedMapFactory.createTimedMap("callid", callid);
            u43 apiObservable = RemoteApi.wrapFlowable(RemoteApi.apiService.getCallIdList("https://api.sample.example/cgibinv5/get_ai_record_status", params));
            l53 observable = RequestScheduler.create(true, callback);
            apiObservable.getClass();
            observable.a(apiObservable).c(observer);
            // Registered so that disposing the presenter also cancels the request.
            disposables.a(observer);
        }
    }
}
