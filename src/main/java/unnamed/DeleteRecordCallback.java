package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The call screen's request answer after the AI records with the other party are asked to be deleted: the server's answer is shown.
 */
public final class DeleteRecordCallback extends HttpResultObserver {
    public final AiRecordStatusRequester aiCallback;

    public DeleteRecordCallback(AiRecordStatusRequester aiCallback, Context context, AiCallListener listener) {
        super(context, listener);
        this.aiCallback = aiCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        AiCallListener callback = this.aiCallback.view;
        if (callback == null) {
            return;
        }
        callback.showMsg(((ApiResponse2) response).msg);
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
