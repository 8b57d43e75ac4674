/*
 * Reports how a submitted capture request ended. A failure becomes a CaptureFailure, which goes to
 * the processor's error consumer after ThreadChecks.checkMainThread. Both outcomes then complete
 * the session's completer.
 */
package unnamed;

public final class CaptureRequestCallback implements ResultCallback3<Void> {
    public final CaptureSession session;
    public final ItemsHolder request;

    public CaptureRequestCallback(CaptureSession captureSession, ItemsHolder itemsHolder) {
        this.session = captureSession;
        this.request = itemsHolder;
    }

    @Override // unnamed.ResultCallback3
    public final void onFailure(Throwable th) {
        // A cancelled request is dropped quietly: no failure is reported, and the completer is not
        // completed here.
        if (this.request.state.cancelled) {
            return;
        }
        // The failure is tagged with the id of the request's first item, so the item list must not
        // be empty.
        int stageId = ((CaptureStage) this.request.items.get(0)).getId();
        CaptureProcessor processor = this.session.processor;
        // A WrappedException is passed on as it is; any other error is first wrapped with a fixed
        // message.
        if (th instanceof WrappedException) {
            CaptureFailure failure = new CaptureFailure(stageId, (WrappedException) th);
            ThreadChecks.checkMainThread();
            processor.config.errorConsumer.accept(failure);
        } else {
            CaptureFailure failure = new CaptureFailure(stageId, new WrappedException("Failed to submit capture request", th));
            ThreadChecks.checkMainThread();
            processor.config.errorConsumer.accept(failure);
        }
        ((CaptureFuture.Completer) this.session.completer).complete();
    }

    @Override // unnamed.ResultCallback3
    public final void onSuccess(Void r2) {
        ((CaptureFuture.Completer) this.session.completer).complete();
    }
}
