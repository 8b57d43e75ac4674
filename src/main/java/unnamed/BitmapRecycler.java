/*
 * Pools Android bitmaps by byte size. release stores a bitmap in the buckets when its byte count
 * is within maxBitmapSize and adds that count to currentSize. Whenever currentSize is positive,
 * get first drains the buckets through trimToSize, then takes a bitmap for the requested key or
 * creates one.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapRecycler implements Pool {
    public final PoolStatsTracker statsTracker;
    public final BitmapBuckets buckets;
    public final int maxBitmapSize;
    /**
     * Running byte total of the pooled bitmaps: release raises it, and it drops each time a bitmap
     * leaves the buckets.
     */
    public int currentSize = 0;

    {
        BitmapBuckets bitmapBuckets = new BitmapBuckets();
        this.buckets = bitmapBuckets;
    }

    public BitmapRecycler(int maxBitmapSize, NoOpPoolStatsTracker statsTracker) {
        this.maxBitmapSize = maxBitmapSize;
        this.statsTracker = statsTracker;
    }

    public final synchronized void trimToSize() {
        Bitmap bitmap;
        // The loop stops once the total is zero or below, or once the buckets return null.
        while (this.currentSize > 0 && (bitmap = (Bitmap) this.buckets.pop()) != null) {
            this.buckets.getClass();
            int size = BitmapSizes.getByteCount(bitmap);
            this.currentSize -= size;
            this.statsTracker.getClass();
        }
    }

    @Override
    public final Object get(int i) {
        Bitmap bitmap;
        synchronized (this) {
            if (this.currentSize > 0) {
                trimToSize();
            }
            bitmap = (Bitmap) this.buckets.get(i);
            if (bitmap == null) {
                this.statsTracker.getClass();
                // A new bitmap is 1 pixel wide and i pixels high in ALPHA_8, and it is never added
                // to currentSize.
                return Bitmap.createBitmap(1, i, Bitmap.Config.ALPHA_8);
            }
            this.buckets.getClass();
            int size = BitmapSizes.getByteCount(bitmap);
            this.currentSize -= size;
            this.statsTracker.getClass();
        }
        return bitmap;
    }

    @Override
    public final void release(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.buckets.getClass();
        // getClass() throws NullPointerException for a null bitmap before it is measured.
        bitmap.getClass();
        int size = BitmapSizes.getByteCount(bitmap);
        if (size <= this.maxBitmapSize) {
            this.statsTracker.getClass();
            this.buckets.put(bitmap);
            synchronized (this) {
                this.currentSize += size;
            }
        }
    }
}
