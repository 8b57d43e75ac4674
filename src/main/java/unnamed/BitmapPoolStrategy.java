/*
 * Pools Android bitmaps as reusable byte buffers. The base pool calls alloc to create a bitmap
 * that covers a requested byte size, isReusable and getSizeOfValue when deciding whether a
 * released bitmap goes back into a bucket, and getValue to hand out a pooled bitmap with its
 * pixels cleared. Requested sizes are used unchanged as bucket keys.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPoolStrategy extends PoolBase implements BitmapPoolInterface {
    public BitmapPoolStrategy(TrimmableRegistry registry, PoolParameters params, PoolStatsRecorder statsRecorder) {
        super(registry, params, statsRecorder);
    }

    @Override
    public final void free(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        bitmap.recycle();
    }

    @Override
    public final Object alloc(int size) {
        // RGB_565 stores 2 bytes per pixel, so a column 1 pixel wide and ceil(size/2) rows tall
        // covers size bytes; size 7 gives 4 rows, which is 8 bytes.
        Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil(size / 2.0d), Bitmap.Config.RGB_565);
        return bitmap;
    }

    @Override
    public final boolean isReusable(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        return !bitmap.isRecycled() && bitmap.isMutable();
    }

    @Override
    public final Object getValue(PoolBucket bucket) {
        Bitmap bitmap = (Bitmap) super.getValue(bucket);
        if (bitmap != null) {
            // Clears the pixels left by the previous user before the bitmap is handed out again.
            bitmap.eraseColor(0);
        }
        return bitmap;
    }

    @Override
    public final int getSizeOfValue(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        return bitmap.getAllocationByteCount();
    }

    @Override
    public final int getBucketedSize(int size) {
        return size;
    }

    @Override
    public final int getSizeInBytes(int size) {
        return size;
    }
}
