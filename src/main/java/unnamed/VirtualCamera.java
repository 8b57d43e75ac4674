/*
 * Exposes a source camera through the camera handle interface, with its own preview and zoom
 * wrappers built once in the constructor. State comes from the source, recording calls go to the
 * sink after a main-thread check, and frame processor changes throw UnsupportedOperationException.
 * Torch, mirroring and control setting do nothing, streaming is always false, and image capture
 * uses a no-op control.
 */
package unnamed;

import java.util.ArrayList;

public final class VirtualCamera implements CameraHandle {
    public final CameraHandle mSource;
    public final CameraEventSink mSink;
    public final VirtualPreviewControl mPreviewSurface;
    public final VirtualZoomControl mZoomState;

    public VirtualCamera(CameraHandle source, CameraEventSink sink, CameraSurface sceneCameraSurface) {
        mSource = source;
        mSink = sink;
        mPreviewSurface = new VirtualPreviewControl(source.getPreviewControl(), sceneCameraSurface);
        mZoomState = new VirtualZoomControl(source.getZoomControl());
    }

    @Override
    public void setCameraControl(CameraControl extraControls) {}

    @Override
    public void addFrameProcessor(ArrayList frameProcessors) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public void removeFrameProcessor(ArrayList frameProcessors) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public boolean isDisabled() {
        // Camera info is the zoom wrapper, read here as a StatusSource; a status of 0 counts as
        // disabled.
        return ((StatusSource) getCameraInfo()).getStatus() == 0;
    }

    @Override
    public void startRecording(RecordingReport report) {
        // Each recording call checks the thread with MainThreadUtils first, then passes the report
        // to the sink unchanged.
        MainThreadUtils.checkMainThread();
        mSink.startRecording(report);
    }

    @Override
    public void pauseRecording(RecordingReport report) {
        MainThreadUtils.checkMainThread();
        mSink.pauseRecording(report);
    }

    @Override
    public void resumeRecording(RecordingReport report) {
        MainThreadUtils.checkMainThread();
        mSink.resumeRecording(report);
    }

    @Override
    public void stopRecording(RecordingReport report) {
        MainThreadUtils.checkMainThread();
        mSink.stopRecording(report);
    }

    @Override
    public PreviewControl getPreviewControl() {
        return mPreviewSurface;
    }

    @Override
    public CameraControl getImageCaptureControl() {
        return NoOpCameraControl.INSTANCE;
    }

    @Override
    public ItemSource2 getCameraInfo() {
        // Returns the same object as getZoomControl, so info and zoom share one wrapper.
        return getZoomControl();
    }

    @Override
    public void setTorchEnabled(boolean torchEnabled) {}

    @Override
    public StateObservable<CameraHandle.State> getState() {
        // State is not wrapped, so observers see the source camera's state directly.
        return mSource.getState();
    }

    @Override
    public ZoomControl getZoomControl() {
        return mZoomState;
    }

    @Override
    public void setMirrored(boolean wantMirror) {
    }
}
