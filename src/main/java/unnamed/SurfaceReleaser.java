package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Releases the Surface and then the SurfaceTexture behind it.
 */
public final class SurfaceReleaser implements Runnable {
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    public SurfaceReleaser(Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void run() {
        // The Surface built on the texture is released first, before the texture itself.
        this.surface.release();
        this.surfaceTexture.release();
    }
}
