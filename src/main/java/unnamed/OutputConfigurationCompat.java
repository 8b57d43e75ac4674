/*
 * Version-aware wrapper around a camera output configuration. The constructor picks an
 * implementation class by SDK level, and equality and hashing defer to that implementation.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

public final class OutputConfigurationCompat {
    public final BaseImpl impl;

    public OutputConfigurationCompat(int surfaceGroupId, Surface surface) {
        BaseImpl api24Impl;
        int i = Build.VERSION.SDK_INT;
        // Thresholds are checked from newest down: SDK 33 or later gets Api33Impl, 28 to 32 gets
        // Api28Impl, 26 to 27 gets Api26Impl, and 24 to 25 gets Api24Impl. Anything older gets a
        // BaseImpl that does not take surfaceGroupId. For example, SDK 30 selects Api28Impl.
        if (i >= 33) {
            api24Impl = new Api33Impl(surfaceGroupId, surface);
        } else if (i >= 28) {
            api24Impl = new Api28Impl(surfaceGroupId, surface);
        } else if (i >= 26) {
            api24Impl = new Api26Impl(surfaceGroupId, surface);
        } else if (i >= 24) {
            api24Impl = new Api24Impl(surfaceGroupId, surface);
        } else {
            api24Impl = new BaseImpl(surface);
        }
        this.impl = api24Impl;
    }

    public OutputConfigurationCompat(OutputConfiguration configuration) {
        // Wraps an existing platform configuration in Api33Impl, whatever the running SDK level.
        this.impl = new Api33Impl(configuration);
    }

    public OutputConfigurationCompat(Api24Impl impl) {
        this.impl = impl;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof OutputConfigurationCompat) && this.impl.equals(((OutputConfigurationCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.wrapped.hashCode();
    }

    public interface OutputConfigurationImpl {
        void addSurface(Surface surface);

        void enableSurfaceSharing();

        String getPhysicalCameraId();

        Object getOutputConfiguration();

        Surface getSurface();

        void setMirrorMode(int mirrorMode);

        void setPhysicalCameraId(String cameraId);

        void setStreamUseCase(long streamUseCase);

        void setTimestamp(long timestamp);
    }
}
