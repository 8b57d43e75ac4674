// Stand-in for CameraX (androidx.camera.core): one camera frame.
package androidx.camera.core;

import java.nio.ByteBuffer;

/**
 * Stub frames carry one plane, not YUV's three.
 */
public interface ImageProxy extends AutoCloseable {
    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }

    int getWidth();

    int getHeight();

    int getFormat();

    PlaneProxy[] getPlanes();

    @Override
    void close();
}
