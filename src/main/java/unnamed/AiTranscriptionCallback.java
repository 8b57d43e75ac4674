/*
 * Shows the result of an AI transcription task request on the view held by an
 * AiRecordStatusRequester. A success tells the view whether taskType was 1, and both failure paths
 * show the server's error text. Each callback reads the requester's view at the moment it runs and
 * does nothing if that view is null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AiTranscriptionCallback extends HttpResultObserver {
    public final AiRecordStatusRequester aiCallback;
    public final int taskType;

    public AiTranscriptionCallback(AiRecordStatusRequester aiCallback, Context context, AiCallListener listener, int taskType) {
        super(context, listener);
        this.aiCallback = aiCallback;
        this.taskType = taskType;
    }

    @Override
    public final void onSuccess(Object response) {
        AiCallListener callback = this.aiCallback.view;
        if (callback == null) {
            return;
        }
        // The flag is true only when taskType is 1, so a taskType of 2 reports false.
        callback.controlAiTranscriptionTaskSuccess(this.taskType == 1);
    }

    @Override
    public final void onFailure(ApiException e) {
        PresenterBase<AiCallListener> presenter = this.aiCallback;
        // An empty or null error message is not shown, so the view is not asked to display blank
        // text.
        if (presenter.view != null && !TextUtils.isEmpty(e.getErrorMessage())) {
            presenter.view.showMsg(e.getErrorMessage());
        }
    }

    @Override
    public final void onServerError(ApiException e) {
        PresenterBase<AiCallListener> presenter = this.aiCallback;
        if (presenter.view != null && !TextUtils.isEmpty(e.getErrorMessage())) {
            presenter.view.showMsg(e.getErrorMessage());
        }
    }
}
