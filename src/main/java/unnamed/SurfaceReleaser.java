/*
 * Releases a Surface and its SurfaceTexture in one of two ways. As a Runnable it releases both. As
 * a Consumer3 it also clears the texture's frame listener, then lowers the owner's reference count
 * and asks the owner to try releasing.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceReleaser implements Runnable, Consumer3 {
    public final FrameOwner owner;
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    /**
     * This constructor leaves owner null, so objects built here must be used only through run,
     * because accept dereferences owner.
     */
    public SurfaceReleaser(Surface surface, SurfaceTexture surfaceTexture) {
        this.owner = null;
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    public SurfaceReleaser(FrameOwner owner, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object obj) {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        this.surface.release();
        FrameOwner owner = this.owner;
        // The decrement comes before tryRelease, so the owner sees the reduced count when it
        // decides.
        owner.refs--;
        owner.tryRelease();
    }

    @Override
    public final void run() {
        this.surface.release();
        this.surfaceTexture.release();
    }
}
