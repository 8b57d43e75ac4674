/*
 * Completes a pending future once a camera capture result shows the wanted auto-exposure state and
 * is newer than a start time; until then each result is rejected.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class AutoFocusMeteringCallback implements CameraController.ResultListener {
    public final FutureAdapter.Completer callback;
    public final MeteringController controller;
    public final long startTime;

    public AutoFocusMeteringCallback(MeteringController controller, long startTime, FutureAdapter.Completer callback) {
        this.controller = controller;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        // The mode matches when its being 5 agrees with the controller's externalFlashEnabled
        // flag, whether both are true or both are false; a result without that key would throw on
        // intValue.
        boolean externalFlash = totalCaptureResult.get(CaptureResult.CONTROL_AE_MODE).intValue() == 5;
        CameraLog.trace("FocusMeteringControl");
        // Both checks must pass before the completer gets null and true is returned; otherwise
        // false is returned and nothing is completed.
        if (externalFlash == this.controller.externalFlashEnabled
                && CameraController.isResultFresh(totalCaptureResult, this.startTime)) {
            CameraLog.trace("FocusMeteringControl");
            this.callback.set(null);
            return true;
        }
        return false;
    }
}
