/*
 * Releases a Surface that a texture view implementation no longer needs and clears the view's
 * references to it. run releases and drops any pending not-in-use listener, then releases the
 * surface. After that it clears the request and release-future fields, but only if they still hold
 * the objects this task was built with.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceReleaseTask implements Runnable {
    public final Surface surface;
    public final FutureCompleters.ResultFuture resultFuture;
    public final TaskHandle surfaceListener;
    public final androidx.camera.view.TextureViewImplementation textureView;

    public SurfaceReleaseTask(androidx.camera.view.TextureViewImplementation textureView,
                       Surface surface,
                       FutureCompleters.ResultFuture resultFuture,
                       TaskHandle surfaceListener) {
        this.textureView = textureView;
        this.surface = surface;
        this.surfaceListener = surfaceListener;
        this.resultFuture = resultFuture;
    }

    @Override
    public final void run() {
        CameraLogger.d("TextureViewImpl");
        androidx.camera.view.TextureViewImplementation viewImpl = this.textureView;
        // The listener is released and then set to null, so one run releases it at most once and a
        // second run finds nothing to release.
        if (viewImpl.mOnSurfaceNotInUseListener != null) {
            SurfaceCleanup cleanup = viewImpl.mOnSurfaceNotInUseListener;
            cleanup.release();
            viewImpl.mOnSurfaceNotInUseListener = null;
        }
        this.surface.release();
        // The identity checks leave alone any newer request or future that has replaced the
        // captured ones since this task was created.
        if (viewImpl.mSurfaceRequest == this.surfaceListener) {
            viewImpl.mSurfaceRequest = null;
        }
        if (viewImpl.mSurfaceReleaseFuture == this.resultFuture) {
            viewImpl.mSurfaceReleaseFuture = null;
        }
    }
}
