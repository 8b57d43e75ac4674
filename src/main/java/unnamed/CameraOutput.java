/*
 * A closeable camera output target. It supplies a Surface for a SurfaceConfig, reports its format
 * and size, and writes crop and transform matrices into float arrays that the caller provides.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import java.io.Closeable;

public interface CameraOutput extends Closeable {
    Surface createSurface(SurfaceConfig surfaceConfig, Consumer3 consumer3);

    void getCropMatrix(float[] fArr, float[] fArr2);

    int getFormat();

    Size getSize();

    void getTransformMatrix(float[] fArr, float[] fArr2);

    /**
     * Metadata describing how a frame reached this output.
     */
    public abstract static class OutputMetadata {
        public abstract CaptureResult getCaptureResult();

        public abstract Rect getCropRect();

        public abstract Size getOutputSize();

        public abstract int getRotation();

        public abstract boolean isMirrored();
    }

    /**
     * Pairs an integer id with a CameraOutput.
     */
    public abstract static class OutputPair {
        public abstract int getId();

        public abstract CameraOutput getOutput();
    }
}
