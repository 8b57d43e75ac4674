/*
 * A consumer whose behaviour is chosen by kind, with receiver cast to the type that kind expects.
 * flushIfOpened instead treats receiver as a CameraSession.
 */
package unnamed;

public final class DispatchConsumer2 implements io.reactivex.functions.Consumer{
    public final Object receiver;
    public final int kind;

    @Override
    public void accept(Object value) {
        int kind = this.kind;
        Object receiver = this.receiver;
        // Kind 1 posts the error text for a Throwable to RequestViewModel.errorMessage. Any other
        // kind posts a response body's data to ResultViewModel.resultData and skips responses with
        // a null body.
        switch (kind) {
            case 1:
                RequestViewModel viewModel = (RequestViewModel) receiver;
                Throwable error = (Throwable) value;
                viewModel.errorMessage.postValue(viewModel.errorText(error));
                return;
            default:
                ResultViewModel resultViewModel = (ResultViewModel) receiver;
                ResponseWrapper response = (ResponseWrapper) value;
                resultViewModel.getClass();
                if (response.getBody() != null) {
                    resultViewModel.resultData.postValue(response.getBody().getData());
                }
                return;
        }
    }

    public void flushIfOpened() {
        CameraSession session = (CameraSession) this.receiver;
        // The state check and the re-apply of the stored config both happen under the session
        // lock, and the apply runs only in the OPENED state.
        synchronized (session.lock) {
        try {
            if (session.state == CameraSession.State.OPENED) {
                session.applySessionConfig(session.sessionConfig);
            }
        } catch (Throwable th) {
            throw th;
        }
    }
    }

    public DispatchConsumer2(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }
}
