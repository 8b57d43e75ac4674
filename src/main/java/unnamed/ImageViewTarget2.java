/*
 * An image view target whose setResource shows the given Drawable in the wrapped ImageView; any
 * other resource type fails the cast.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewTarget2 extends AnimatableImageViewTarget {
    public ImageViewTarget2(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void setResource(Object param) {
        Drawable drawable = (Drawable) param;
        ((ImageView) view).setImageDrawable(drawable);
    }
}
