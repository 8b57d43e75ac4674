/*
 * Gathers what one capture needs (crop rectangle, JPEG quality, rotation, sensor-to-buffer matrix,
 * callback, future and request id) and derives two more values from the capture bundle in the
 * constructor: a text tag and one pending entry per capture stage.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CaptureRequest2 {
    public final int requestId;
    public final int rotationDegrees;
    public final int jpegQuality;
    public final Rect cropRect;
    public final Matrix sensorToBufferTransform;
    public final CaptureCallback callback;
    public final String tag;
    public final ArrayList pendingCaptures;
    public final ListenableFuture<Void> captureFuture;

    /**
     * Starts at -1, and nothing in this class changes it.
     */
    public int retryIndex = -1;

    public CaptureRequest2(
            CaptureBundle captureBundle,
            CaptureFactory.Options options,
            Rect cropRect,
            int jpegQuality,
            int rotationDegrees, Matrix sensorToBufferTransform, CaptureCallback callback,
            ListenableFuture captureFuture, int requestId) {

        this.requestId = requestId;
        this.rotationDegrees = rotationDegrees;
        this.jpegQuality = jpegQuality;
        this.cropRect = cropRect;
        this.sensorToBufferTransform = sensorToBufferTransform;
        this.callback = callback;
        // The tag is the bundle's hashCode as decimal text, so a hash of 42 gives "42".
        this.tag = String.valueOf(captureBundle.hashCode());
        this.pendingCaptures = new ArrayList();

        List captureStages = captureBundle.getCaptureStages();
        // A null stage list throws NullPointerException here, before any entry is added; an empty
        // list leaves pendingCaptures empty.
        Objects.requireNonNull(captureStages);
        Iterator it = captureStages.iterator();
        while (it.hasNext()) {
            final CaptureStage captureStage = (CaptureStage) it.next();
            captureStage.getClass();
            // Each stage adds one Integer 0, so three stages give [0, 0, 0]; the getClass call
            // above throws for a null stage.
            pendingCaptures.add(Integer.valueOf(0));
        }

        this.captureFuture = captureFuture;
    }
}
