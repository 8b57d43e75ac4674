package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The call screen's request answer after the user flips the AI record switch: the server's switches are read again, as the user's own change (so both sides' task follows).
 */
public final class UpdateStatusCallback extends HttpResultObserver {
    public final AiRecordStatusRequester aiCallback;

    public UpdateStatusCallback(AiRecordStatusRequester aiCallback, Context context, AiCallListener listener) {
        super(context, listener);
        this.aiCallback = aiCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        if (aiCallback.view == null) {
            return;
        }
        aiCallback.requestStatus(CallSessionStore.getInstance().getCallId(), true);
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
