/*
 * Carries an opened CameraDevice into run, which passes it to the wrapped callback's onOpened, so
 * the callback runs on whatever thread executes this Runnable.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraOpenedRunnable implements Runnable {
    public final DeviceCallbacks.ExecutorWrapper callbackWrapper;
    public final CameraDevice cameraDevice;

    public CameraOpenedRunnable(DeviceCallbacks.ExecutorWrapper callbackWrapper, CameraDevice cameraDevice) {
        this.callbackWrapper = callbackWrapper;
        this.cameraDevice = cameraDevice;
    }

    @Override
    public final void run() {
        this.callbackWrapper.callback.onOpened(this.cameraDevice);
    }
}
