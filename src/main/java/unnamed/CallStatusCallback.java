package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The call screen's request answer after the call's connected status is reported: the call's time limit is shown again.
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
        callback.setMaxTime();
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
