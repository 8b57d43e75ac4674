/*
 * Contract for a camera capture session wrapper: it submits single and burst requests, stops and
 * aborts them, and closes the session. It also exposes the device, the processor, the state
 * callback and a release handle. CameraSessionParams bundles the inputs a session needs, and
 * SessionStateCallback lets callers receive lifecycle events by overriding only the hooks they
 * need.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayList;

public interface CameraSessionImpl {

    void abortCaptures() throws CameraAccessException;

    void close();

    int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException;

    /**
     * Burst requests arrive as a raw ArrayList paired with a BurstCaptureCallback, rather than the
     * platform CaptureCallback that capture takes.
     */
    int captureBurst(ArrayList requests, BurstCaptureCallback listener)
            throws CameraAccessException;

    CameraDevice getDevice();

    CaptureProcessor getProcessor();

    TaskFutures.TaskHandle getReleaseFuture();

    StateCallbackWrapper getStateCallback();

    void setMode(int mode);

    void stopRepeating();

    /**
     * Immutable holder of six values set once in the constructor: the session tracker, the state
     * callback, two outputs, the dispatcher and the Handler.
     */
    final class CameraSessionParams {
        public final CaptureSessionTracker configuration;
        public final Dispatcher executor;
        public final StateHolder3 primaryOutput;
        public final StateCallback stateCallback;
        public final StateHolder3 secondaryOutput;
        public final Handler handler;

        public CameraSessionParams(CaptureSessionTracker configuration, StateCallback stateCallback,
                                   StateHolder3 primaryOutput, StateHolder3 secondaryOutput, Dispatcher executor, Handler handler) {
            this.executor = executor;
            this.stateCallback = stateCallback;
            this.handler = handler;
            this.configuration = configuration;
            this.primaryOutput = primaryOutput;
            this.secondaryOutput = secondaryOutput;
        }
    }

    /**
     * Every hook has an empty body, so a subclass overrides only the events it cares about and the
     * others are dropped.
     */
    abstract class SessionStateCallback {
        public void onActive(CameraSessionImpl session) {
        }

        public void onCaptureQueueEmpty(CameraSessionImpl session) {
        }

        public void onClosed(CameraSessionImpl session) {
        }

        public void onConfigureFailed(CameraSessionImpl session) {
        }

        public void onConfigured(CameraSessionImpl session) {
        }

        public void onIdle(CameraSessionImpl session) {
        }

        public void onReady(CameraSessionImpl session) {
        }

        public void onSurfacePrepared(CameraSessionImpl session, Surface surface) {
        }
    }

}
