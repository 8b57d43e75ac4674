/*
 * Wraps an image and reports a chosen width and height plus a fixed metadata object. A crop rect
 * can be set; it is clipped to those reported dimensions and stored under a lock.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class ResizedImageProxy extends androidx.camera.core.b {
    public final Object lock;
    public final int width;
    public final int height;
    public final ImageMetadata metadata;
    public Rect cropRect;

    public ResizedImageProxy(androidx.camera.core.d image, Size size, ImageMetadata metadata) {
        super(image);
        this.lock = new Object();
        // A null size takes the height and width from b's e and g.
        if (size == null) {
            this.width = b.g();
            this.height = b.e();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.metadata = metadata;
    }

    @Override
    public final int e() {
        return this.height;
    }

    @Override
    public final int g() {
        return this.width;
    }

    @Override
    public final ImageMetadata j() {
        return this.metadata;
    }

    public final void setCropRect(Rect cropRect) {
        if (cropRect != null) {
            // The rect is copied before intersect, so the caller's Rect is never modified. A rect
            // wholly outside 0..width by 0..height becomes empty rather than keeping its old
            // values; for example, (-10, -10, -1, -1) on a 100x100 image becomes empty.
            cropRect = new Rect(cropRect);
            if (!cropRect.intersect(0, 0, this.width, this.height)) {
                cropRect.setEmpty();
            }
        }
        // A null rect is stored as is and clears the crop.
        synchronized (this.lock) {
            this.cropRect = cropRect;
        }
    }
}
