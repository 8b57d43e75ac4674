/*
 * Applies a Bitmap transformation to a Drawable resource. It converts the drawable to a bitmap
 * through the Glide bitmap pool, runs the wrapped transformation on that bitmap, and wraps the
 * result back as a drawable holder. Equality, hash and the disk cache key all delegate to the
 * wrapped transformation, so two instances wrapping equal bitmap transformations count as the same
 * whatever their allowFallback value.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableTransformation implements ResourceTransformation<Drawable> {
    /**
     * When set, a drawable that cannot be converted to a bitmap makes transform call
     * ErrorHelper.fail; when clear, transform returns the untouched resource instead.
     */
    public final boolean allowFallback;
    public final ResourceTransformation<Bitmap> bitmapTransformation;

    public DrawableTransformation(ResourceTransformation<Bitmap> bitmapTransformation, boolean allowFallback) {
        this.bitmapTransformation = bitmapTransformation;
        this.allowFallback = allowFallback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DrawableTransformation)) {
            return false;
        }
        return this.bitmapTransformation.equals(((DrawableTransformation) obj).bitmapTransformation);
    }

    @Override
    public final int hashCode() {
        return this.bitmapTransformation.hashCode();
    }

    @Override
    public final ResultHolder2<Drawable> transform(Context context, ResultHolder2<Drawable> resource, int width, int height) {
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Drawable drawable = resource.get();
        BitmapResultHolder bitmapHolder = DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
        if (bitmapHolder == null) {
            if (!this.allowFallback) {
                return resource;
            }
            ErrorHelper.fail(drawable, "Unable to convert ", " to a Bitmap");
            return null;
        }
        ResultHolder2<Bitmap> transform = this.bitmapTransformation.transform(context, bitmapHolder, width, height);
        // If the wrapped transformation hands back the same bitmap holder, nothing changed, so the
        // holder is recycled and the original drawable resource is returned instead of a new
        // wrapper.
        if (transform.equals(bitmapHolder)) {
            transform.recycle();
            return resource;
        }
        Resources resources = context.getResources();
        return (ResultHolder2<Drawable>) (ResultHolder2) new LazyDrawableHolder(resources, transform);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }
}
