/*
 * Re-arms auto-focus metering on a camera handle. It detaches the handle's previous metering
 * callback from the session's capture listeners and stores the enable flag. If the camera is
 * active, it registers a new AutoFocusMeteringCallback built from a fresh session update id.
 * Otherwise it fails the caller's callback with ValidationException.
 */
package unnamed;

public final class CameraStartTask implements Runnable {
    public final CameraHandle handle;
    public final boolean enable;
    public final CameraCallback callback;

    public CameraStartTask(CameraHandle cameraHandle, boolean z, CameraCallback cameraCallback) {
        this.handle = cameraHandle;
        this.enable = z;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraHandle cameraHandle = this.handle;
        CameraSession cameraSession = cameraHandle.session;
        // The old callback is removed before the active check, so it is detached even when this
        // call then fails.
        cameraSession.captureCallback.listeners.remove(cameraHandle.meteringCallback);
        cameraHandle.enabled = this.enable;
        CameraCallback cameraCallback = this.callback;
        if (!cameraHandle.active) {
            cameraCallback.setException(new ValidationException("Camera is not active."));
            return;
        }
        // The id returned by updateSession is handed to the new callback together with the
        // caller's callback, and that new callback is kept on the handle so the next run can
        // remove it.
        long updateId = cameraHandle.session.updateSession();
        AutoFocusMeteringCallback autoFocusMeteringCallback = new AutoFocusMeteringCallback(cameraHandle, updateId, cameraCallback);
        cameraHandle.meteringCallback = autoFocusMeteringCallback;
        cameraHandle.session.addResultListener(autoFocusMeteringCallback);
    }
}
