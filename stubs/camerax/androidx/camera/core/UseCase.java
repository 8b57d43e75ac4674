// Stand-in for CameraX (androidx.camera), which no registry serves: a use of the camera.
package androidx.camera.core;

public abstract class UseCase {
}
