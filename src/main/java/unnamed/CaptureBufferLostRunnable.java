/*
 * Carries one lost-buffer event from a camera capture session, so that it can be handed to an
 * executor and delivered later to the wrapped listener.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

/** Runnable that delivers an onCaptureBufferLost callback to a capture session listener. */
public final class CaptureBufferLostRunnable implements Runnable {
    public final CaptureSessionCompat.CaptureCallbackWrapper callback;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final Surface target;
    public final long frameNumber;

    public CaptureBufferLostRunnable(CaptureSessionCompat.CaptureCallbackWrapper callback, CameraCaptureSession session, CaptureRequest request,
                              Surface target, long frameNumber) {
        this.callback = callback;
        this.session = session;
        this.request = request;
        this.target = target;
        this.frameNumber = frameNumber;
    }

    @Override
    public final void run() {
        // Passes the stored session, request, target surface and frame number unchanged to the
        // listener held by the callback wrapper.
        callback.listener.onCaptureBufferLost(session, request, target, frameNumber);
    }
}
