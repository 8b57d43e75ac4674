/*
 * Camera capture callback. After each completed capture it takes the owner's session lock and, if
 * a session config is set, copies that config's repeating capture settings. It sends the copy
 * through the owner as a one-element list of capture requests. When `sessionConfig` is null the
 * callback does nothing.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Collections;
import java.util.List;

public final class CaptureResultListener extends CameraCaptureSession.CaptureCallback {
    public final CaptureSessionState owner;

    public CaptureResultListener(CaptureSessionState owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest requestStarted, TotalCaptureResult requestComplete) {
        final CaptureSessionState ownerState = this.owner;
        // The config is read and the request issued under one lock, so code that takes
        // `sessionLock` to change `sessionConfig` cannot do so between the read and the issue.
        synchronized (ownerState.sessionLock) {
            SessionSettings settings = this.owner.sessionConfig;
            if (settings != null) {
                CaptureSettings captureConfig = settings.repeatingConfig;
                CameraLog.debug("CaptureSession");
                final CaptureSessionState state = this.owner;
                state.optionsHelper.getClass();
                // `singletonList` gives an immutable one-element list, so exactly one request is
                // issued per completed capture.
                final List captureConfigs = Collections.singletonList(CaptureSettingsCopier.copy(captureConfig));
                state.issueCaptureRequests(captureConfigs);
            }
        }
    }
}
