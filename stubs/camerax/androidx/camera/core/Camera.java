// Stand-in for CameraX (androidx.camera.core): a bound camera.
package androidx.camera.core;

public interface Camera {
}
