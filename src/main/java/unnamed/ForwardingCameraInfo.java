/*
 * Wraps a CameraInfo and forwards every query and observer registration to it unchanged, returning
 * its results as is. Most forwarders are final; getSupportedFormat, getSensorRotation, getCameraId
 * and getImplementation can be overridden, so a subclass can replace only those answers.
 */
package unnamed;

import android.util.Size;

import java.util.List;
import java.util.concurrent.Executor;

public class ForwardingCameraInfo implements CameraInfo {
    /**
     * Stored without a null check; a null value fails on the first forwarded call.
     */
    public final CameraInfo delegate;

    public ForwardingCameraInfo(CameraInfo cameraInfo) {
        this.delegate = cameraInfo;
    }

    @Override
    public final List<Size> getSupportedSizes(int format) {
        return this.delegate.getSupportedSizes(format);
    }

    @Override
    public final ZoomState getZoomState() {
        return this.delegate.getZoomState();
    }

    @Override
    public final String getPhysicalId() {
        return this.delegate.getPhysicalId();
    }

    @Override
    public final int getLensFacing() {
        return this.delegate.getLensFacing();
    }

    @Override
    public int getSupportedFormat(int i) {
        return this.delegate.getSupportedFormat(i);
    }

    @Override
    public int getSensorRotation() {
        return this.delegate.getSensorRotation();
    }

    @Override
    public String getCameraId() {
        return this.delegate.getCameraId();
    }

    @Override
    public final void addObserver(Executor executor, CallbackAdapter2 callbackAdapter) {
        this.delegate.addObserver(executor, callbackAdapter);
    }

    @Override
    public final void removeObserver(CountListener countListener) {
        this.delegate.removeObserver(countListener);
    }

    /**
     * Returns the wrapped object's implementation rather than this wrapper, so callers reach past
     * the forwarding layer.
     */
    @Override
    public CameraInfo getImplementation() {
        return this.delegate.getImplementation();
    }
}
