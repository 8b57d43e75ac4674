/*
 * Wraps an already existing Surface as a DeferredSurface, so asking for it never has to wait.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceProvider extends DeferredSurface {
   public final Surface surface;

   public SurfaceProvider(Surface surface, Size size, int format) {
      super(size, format);
      this.surface = surface;
   }

   @Override
   public final ListenableFuture<Surface> provideSurface() {
      // The returned future is already complete with the stored surface.
      return FutureUtils.immediate(this.surface);
   }

   /**
    * Relies on DeferredSurface's no-argument constructor, so no size or format is passed up.
    */
   public SurfaceProvider(Surface surface) {
      this.surface = surface;
   }
}
