/*
 * Carries one camera2 capture-completed event so it can be posted and run later, then hands the
 * stored session, request and result to the forwarder's delegate unchanged.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class CaptureCompletedRunnable implements Runnable {
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final CaptureCallbacks.Forwarder callback;
    public final TotalCaptureResult result;

    public CaptureCompletedRunnable(CaptureCallbacks.Forwarder callback, CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        this.callback = callback;
        this.session = session;
        this.request = request;
        this.result = result;
    }

    @Override
    public final void run() {
        // All four values are fixed at construction, so the delegate receives exactly the event
        // that was captured.
        this.callback.delegate.onCaptureCompleted(this.session, this.request, this.result);
    }
}
