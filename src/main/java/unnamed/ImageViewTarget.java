/*
 * Image target that shows a ready resource on its ImageView; the resource must be a Bitmap, or the
 * cast throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageViewTarget extends AnimatableImageViewTarget {
    @Override 
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ((ImageView) view).setImageBitmap(bitmap);
    }

    public ImageViewTarget(ImageView view) {
        super(view);
    }
}
