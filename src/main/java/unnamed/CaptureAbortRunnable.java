/*
 * Delivers a camera capture-sequence abort notice later: the constructor stores the wrapper,
 * session and sequence id, and run passes the session and id to the wrapper's inner callback's
 * onCaptureSequenceAborted.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureAbortRunnable implements Runnable {
    public final CaptureSessionHelper.CaptureCallbackWrapper callback;
    public final CameraCaptureSession session;
    public final int sequenceId;
    public CaptureAbortRunnable(final CaptureSessionHelper.CaptureCallbackWrapper callback, final CameraCaptureSession session, final int sequenceId) {
        this.callback = callback;
        this.session = session;
        this.sequenceId = sequenceId;
    }
    
    @Override
    public final void run() {
        // Reads the inner callback only when run executes, not when the runnable is built.
        this.callback.callback.onCaptureSequenceAborted(this.session, this.sequenceId);
    }
}
