/*
 * A bitmap transformation that scales the source until it covers the target size, centres it and
 * crops the overflow. Equality, hash and disk-cache key depend only on the type, so all instances
 * count as the same transformation for caching.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Charsets2.CHARSET);

    @Override
    public final boolean equals(Object obj) {
        // Equality and the constant hash agree: any two instances are equal and share one hash.
        return obj instanceof CenterCropTransformation;
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the class-name bytes enter the cache key, since the transformation has no
        // parameters.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int targetWidth, int targetHeight) {
        Paint paint = BitmapDrawer.DEFAULT_PAINT;
        // When the source already has the target size, the input bitmap itself is returned, not a
        // copy.
        if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        int scaledSourceWidth = bitmap.getWidth() * targetHeight;
        int scaledSourceHeight = bitmap.getHeight() * targetWidth;
        float dx = 0.0F;
        float scale;
        float dy;
        // Compares width*targetHeight with height*targetWidth to compare aspect ratios without
        // division. Example: source 200x100, target 100x100 gives 20000 > 10000, so scale = 1.0
        // and dx = (100-200)*0.5 = -50, which crops 50 pixels from each side.
        if (scaledSourceWidth > scaledSourceHeight) {
            scale = (float) targetHeight / bitmap.getHeight();
            dx = (targetWidth - bitmap.getWidth() * scale) * 0.5F;
            dy = 0.0F;
        } else {
            scale = (float) targetWidth / bitmap.getWidth();
            dy = (targetHeight - bitmap.getHeight() * scale) * 0.5F;
        }
        matrix.setScale(scale, scale);
        // Adding 0.5 and truncating rounds the offsets to whole pixels.
        matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
        // The output comes from bitmapPool.e with the target size and the source's config, or
        // ARGB_8888 when the source reports none.
        Bitmap result = bitmapPool.e(targetWidth, targetHeight, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        // The alpha flag is copied so an opaque source stays opaque after the draw.
        result.setHasAlpha(bitmap.hasAlpha());
        BitmapDrawer.applyMatrix(bitmap, result, matrix);
        return result;
    }
}
