/*
 * Runnable that forwards a configured capture session to the holder's callback, so the
 * onConfigured call can be posted to an executor instead of made in place.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraSessionConfiguredRunnable implements Runnable {

    public final SessionStateCallbacks.SessionHolder holder;
    public final CameraCaptureSession session;

    public CameraSessionConfiguredRunnable(SessionStateCallbacks.SessionHolder sessionHolder, CameraCaptureSession cameraCaptureSession) {
        this.holder = sessionHolder;
        this.session = cameraCaptureSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.callback.onConfigured(this.session);
    }
}
