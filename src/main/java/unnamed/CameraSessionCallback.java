/*
 * Camera capture session callback that, once a session is configured with an input surface,
 * creates an ImageWriter for that surface and stores it in the controller's j field.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.media.ImageWriter;
import android.view.Surface;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final in8 controller;

    public CameraSessionCallback(in8 controller) {
        this.controller = controller;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        Surface inputSurface = cameraCaptureSession.getInputSurface();
        // A session without an input surface leaves controller.j untouched; the 1 caps the writer
        // at one image in flight.
        if (inputSurface != null) {
            ImageWriter newInstance = ImageWriter.newInstance(inputSurface, 1);
            this.controller.j = newInstance;
        }
    }
}
