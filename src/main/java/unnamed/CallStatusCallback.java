package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The call screen's request answer after the call's connected status is reported: the call's
 * time limit that it answers is kept and shown.
 */
public final class CallStatusCallback extends HttpResultObserver {
    public final AiRecordStatusRequester aiCallback;

    public CallStatusCallback(AiRecordStatusRequester aiCallback, Context context, AiCallListener listener) {
        super(context, listener);
        this.aiCallback = aiCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        AiCallListener callback = this.aiCallback.view;
        if (callback == null) {
            return;
        }
        // The answer carries the call's longest length, which the timer and the label read.
        AgoraCallInfo info = ((ApiDataResponse<AgoraCallInfo>) response).getData();
        if (info != null && StringHelper.isNumeric(info.getMaxTime())) {
            CallSessionStore.getInstance().prefs.edit().putInt("AgoraMaxSessionTime", Integer.parseInt(info.getMaxTime())).apply();
            callback.setMaxTime();
        }
    }

    @Override
    public final void onFailure(ApiException e) {
        onServerError(e);
    }

    @Override
    public final void onServerError(ApiException e) {
        PresenterBase<AiCallListener> presenter = this.aiCallback;
        if (presenter.view != null && !TextUtils.isEmpty(e.getErrorMessage())) {
            presenter.view.showMsg(e.getErrorMessage());
        }
    }
}
