/*
 * Delivers a capture's final result on the main thread. It does nothing if the pending capture was
 * aborted. Otherwise it requires that the image-captured future has already completed, marks the
 * capture complete, and hands the result to the controller's executor wrapped in TaskRunnable4.
 */
package unnamed;

public final class FinalResultTask implements Runnable {
    public final CaptureRequest2 request;
    public final WrappedException result;

    public FinalResultTask(CaptureRequest2 captureRequest2, WrappedException wrappedException) {
        this.request = captureRequest2;
        this.result = wrappedException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PendingCapture pendingCapture = this.request.pendingCapture;
        ThreadChecks.checkMainThread();
        if (pendingCapture.aborted) {
            return;
        }
        // This enforces the call order: if the captured-image future is not done yet, checkState
        // fails here, and the capture is never marked complete.
        FocusSearch.checkState("onImageCaptured() must be called before onFinalResult()", pendingCapture.captureResult.future.isDone());
        pendingCapture.markComplete();
        ThreadChecks.checkMainThread();
        CaptureController captureController = pendingCapture.controller;
        captureController.getExecutor().execute(new TaskRunnable4(captureController, this.result));
    }
}
