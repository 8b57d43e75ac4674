/*
 * When run, schedules a deadline 3000 ms after the current wall-clock time on the stage's timeout
 * watcher, then completes the holder with null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CaptureTimeoutTask implements Runnable {
    public final CaptureSequence.Stage pipelineState;
    public final AtomicReference resultRef;
    public final FutureBridge.ResultHolder completer;

    public CaptureTimeoutTask(CaptureSequence.Stage pipelineState, AtomicReference resultRef, FutureBridge.ResultHolder completer) {
        this.pipelineState = pipelineState;
        this.resultRef = resultRef;
        this.completer = completer;
    }

    @Override
    public final void run() {
        CameraLog.isDebugEnabled("Camera2CapturePipeline");
        // resultRef is read at run time, so a listener stored after construction is the one used;
        // a value that is not a CaptureResultListener throws ClassCastException.
        this.pipelineState.timeoutWatcher.scheduleDeadline(System.currentTimeMillis() + 3000, (CameraControls.CaptureResultListener) this.resultRef.get());
        this.completer.set(null);
    }
}
