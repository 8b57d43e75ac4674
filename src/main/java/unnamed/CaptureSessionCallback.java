/*
 * Handles the result of opening a capture session.
 */
package unnamed;

public final class CaptureSessionCallback implements ResultCallback3 {
    public final Object captureSession;

    public CaptureSessionCallback(Object captureSession) {
        this.captureSession = captureSession;
    }

    public void requireSessionHandle() {
        ((CaptureSessionHandle) this.captureSession).getClass();
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable th) {
        Logger.c("ProcessingCaptureSession", "open session failed ", th);
        Registry2 session = (Registry2) this.captureSession;
        session.close();
        session.release();
    }
}
