/*
 * Concrete subclass that passes a camera2 StreamConfigurationMap to StreamConfigMapCompat and adds
 * nothing.
 */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;

/**
 * StreamConfigurationMap 的包装类
 */
public final class StreamConfigMapWrapper extends StreamConfigMapCompat {

    public StreamConfigMapWrapper(StreamConfigurationMap map) {
        super(map);
    }
}
