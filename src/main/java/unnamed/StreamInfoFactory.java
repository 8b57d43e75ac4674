/*
 * Creates a camera2 MultiResolutionStreamInfo, passing the stream width, stream height and
 * physical camera id straight to its constructor.
 */
package unnamed;

import android.hardware.camera2.params.MultiResolutionStreamInfo;

public final class StreamInfoFactory {

    public static MultiResolutionStreamInfo createStreamInfo(int streamWidth, int streamHeight, String physicalCameraId) {
        return new MultiResolutionStreamInfo(streamWidth, streamHeight, physicalCameraId);
    }
}
