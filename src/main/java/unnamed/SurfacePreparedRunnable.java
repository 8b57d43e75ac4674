/*
 * Carries a capture session and the prepared surface into run, which passes both to the wrapped
 * session callback's onSurfacePrepared, so the callback runs on whatever thread executes this
 * Runnable.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class SurfacePreparedRunnable implements Runnable {
    public final SessionCallbacks.ExecutorWrapper callbackWrapper;
    public final CameraCaptureSession session;
    public final Surface surface;

    public SurfacePreparedRunnable(SessionCallbacks.ExecutorWrapper callbackWrapper, CameraCaptureSession cameraCaptureSession, Surface surface) {
        this.callbackWrapper = callbackWrapper;
        this.session = cameraCaptureSession;
        this.surface = surface;
    }

    @Override
    public final void run() {
        this.callbackWrapper.callback.onSurfacePrepared(this.session, this.surface);
    }
}
