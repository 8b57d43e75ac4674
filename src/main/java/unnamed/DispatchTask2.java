/*
 * Defers one of two callbacks as a Runnable. Kind 0 forwards a capture session's configuration
 * failure to the forwarder's callback, and any other kind passes the stored string to a path
 * callback. Target and value are cast according to the kind, so they must match it.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchTask2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                        CaptureSessionCallbacks.Forwarder forwarder = (CaptureSessionCallbacks.Forwarder)this.target;
                        CameraCaptureSession session = (CameraCaptureSession)this.value;
                        forwarder.callback.onConfigureFailed(session);
                        break;
            }
            default: {
                ((MediaFileUtils.PathCallback)this.target).onResult((String)this.value);
                break;
            }
        }
    }
}
