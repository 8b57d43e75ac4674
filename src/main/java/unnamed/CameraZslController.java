/*
 * Holds zero-shutter-lag capture state for one camera. The constructor decides support from the
 * camera's characteristics: reprocessing counts as supported when the capability list contains
 * value 4, the Camera2 private-reprocessing capability. ZSL counts as disabled when a
 * ZslDisablerQuirk is registered. The constructor also creates an ImageProxyPool that uses an
 * ImageCloser. The buffer, image writer, callback and capture fields start null, and the flags
 * start false.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageWriter;

import androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk;

public final class CameraZslController {
    public boolean isCapturing;
    public boolean supportsReprocessing;
    public boolean isZslDisabled;
    public final CharacteristicsWrapper characteristics;
    public final ImageProxyPool reprocessingQueue;
    public ReprocessSurface zslBuffer;
    public ImageWriter imageWriter;
    public androidx.camera.core.e.a captureCallback;
    public androidx.camera.core.f imageCapture;
    public boolean isClosed;

    public CameraZslController(CharacteristicsWrapper characteristics) {
        this.isCapturing = false;
        this.isClosed = false;
        this.supportsReprocessing = false;
        this.isZslDisabled = false;
        this.characteristics = characteristics;
        int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        boolean reprocessingSupported = false;
        // A camera that reports no capabilities is treated as not supporting reprocessing.
        if (capabilities != null) {
            int length = capabilities.length;
            int i = 0;
            // Stops at the first match; when the list has no 4, the loop ends with the flag still
            // false.
            while (true) {
                if (i >= length) {
                    break;
                } else if (capabilities[i] == 4) {
                    reprocessingSupported = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        this.supportsReprocessing = reprocessingSupported;
        this.isZslDisabled = QuirkRegistry.quirks.get(ZslDisablerQuirk.class) != null;
        this.reprocessingQueue = new ImageProxyPool(new ImageCloser());
    }
}
