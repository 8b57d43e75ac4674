/*
 * Describes an EGL surface together with its width and height.
 */
package unnamed;

import android.opengl.EGLSurface;

public abstract class EglSurfaceInfo {
    public abstract EGLSurface getSurface();

    public abstract int getWidth();

    public abstract int getHeight();
}
