/*
 * Chooses a zoom strategy for a camera and keeps its zoom state. On API 30 and later, a reported
 * zoom ratio range selects RatioZoomControl; otherwise, or when reading the range fails,
 * CropRegionZoomControl is used. The state is built from the strategy's max and min zoom and
 * reset, and its first snapshot seeds the live data. A listener then passes each capture result to
 * the strategy.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Range;

public final class ZoomController {
    public boolean active = false;
    // hands every capture result to the zoom strategy
    public final CameraControlBridge.CaptureResultListener captureResultListener = new CameraControlBridge.CaptureResultListener() {
        @Override
        public final boolean onCaptureResult(TotalCaptureResult result) {
            ZoomController.this.zoomStrategy.onCaptureResult(result);
            return false;
        }
    };
    public final CameraControlBridge cameraControl;
    public final ZoomStrategy zoomStrategy;
    public final ZoomLiveData<Object> zoomLiveData;
    public final ZoomStateHolder zoomState;

    public ZoomController(CameraControlBridge cameraControl, CharacteristicsHolder characteristics, CameraSettings settings) {
        this.cameraControl = cameraControl;
        ZoomStrategy strategy = null;
        // zoom ratio control is used when the device reports a zoom ratio range
        if (Build.VERSION.SDK_INT >= 30) {
            Range<Float> range;
            try {
                range = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            } catch (AssertionError e) {
                CameraLogger.warn("ZoomControl", "AssertionError, fail to get camera characteristic.", e);
                range = null;
            }
            if (range != null) {
                strategy = new RatioZoomControl(characteristics);
            }
        }
        if (strategy == null) {
            strategy = new CropRegionZoomControl(characteristics);
        }
        this.zoomStrategy = strategy;
        // The state holder takes the maximum zoom first and the minimum second.
        this.zoomState = new ZoomStateHolder(this.zoomStrategy.getMaxZoom(), this.zoomStrategy.getMinZoom());
        this.zoomState.resetZoom();
        this.zoomLiveData = new ZoomLiveData<>(new ZoomSnapshot(this.zoomState.getZoomRatio(), this.zoomState.getMaxZoomRatio(), this.zoomState.getMinZoomRatio(), this.zoomState.getLinearZoom()));
        // The listener is added last, after zoomStrategy is assigned, because its callback reads
        // that field.
        cameraControl.addCaptureResultListener(this.captureResultListener);
    }

    /**
     * Zoom backend the controller delegates to: it reports its zoom limits, receives capture
     * results, can be reset, and is given a CaptureOptions.Builder through setCaptureOption.
     */
    public interface ZoomStrategy {
        float getMaxZoom();

        float getMinZoom();

        void onCaptureResult(TotalCaptureResult totalCaptureResult);

        void reset();

        void setCaptureOption(CaptureOptions.Builder builder);
    }
}
