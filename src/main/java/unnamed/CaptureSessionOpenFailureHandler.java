/*
 * Handles the outcome of opening a capture session. On failure it stops the opener and, for
 * certain states and errors other than cancellation, logs and closes the session. Success is
 * ignored.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CaptureSessionOpenFailureHandler implements ResultCallback3 {
    public final CaptureSessionHolder captureSession;

    public CaptureSessionOpenFailureHandler(CaptureSessionHolder captureSession) {
        this.captureSession = captureSession;
    }

    @Override // unnamed.ResultCallback3
    public final void onFailure(Throwable th) {
        // The state is read under the session lock, so it cannot change between the check and
        // finishClose.
        synchronized (this.captureSession.lock) {
            this.captureSession.sessionOpener.stop();
            int ordinal = this.captureSession.state.ordinal();
            // Only ordinals 3, 5 and 6 lead to a close. A CancellationException never leads to a
            // log or a close, whatever the state.
            if ((ordinal == 3 || ordinal == 5 || ordinal == 6) && !(th instanceof CancellationException)) {
                CameraLog.warn("CaptureSession", "Opening session with fail " + this.captureSession.state, th);
                this.captureSession.finishClose();
            }
        }
    }

    @Override // unnamed.ResultCallback3
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
    }
}
