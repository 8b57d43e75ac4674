/*
 * Builds fixed default settings for the bitmap, generic, sized and fixed-size buffer pools, and
 * pairs each pool with an allocator singleton. It also sets a variant label and a 4 MiB maxSize,
 * and calls InitializerCache.maybeRunOnAppInitialize both before and after the setup.
 */
package unnamed;

import android.util.SparseIntArray;

public final class ImagePoolParams {
    public final PoolParams bitmapPool;
    public final PoolParams fixedPool;
    public final PoolParams sizedPool;
    public final PoolParams genericPool;
    public final Allocator genericAllocator;
    public final BitmapAllocator bitmapAllocator;
    public final Allocator fixedAllocator;
    public final Allocator sizedAllocator;
    public final int maxSize;
    public final String variant;

    public ImagePoolParams(ImagePoolParams.Builder builder) {
        InitializerCache.maybeRunOnAppInitialize();

        genericPool = new PoolParams(PoolSizes.DEFAULT_BUCKETS);

        genericAllocator = Allocator.getInstance();

        int maxPoolsize = PoolConstants.DEFAULT_MAX_POOL_SIZE_IN_BYTES;
        SparseIntArray buckets = new SparseIntArray();
        // Bitmap bucket sizes double from 128 KiB up to and including 4 MiB, giving six buckets:
        // 128K, 256K, 512K, 1M, 2M and 4M. Each bucket maps to the default maximum pool size in
        // bytes.
        for (int bitmapPoolBucketSize = 128 * 1024;
             bitmapPoolBucketSize <= 4 * 1024 * 1024;
             bitmapPoolBucketSize *= 2) {
            buckets.put(bitmapPoolBucketSize, maxPoolsize);
        }
        // The minimum and maximum passed in match the smallest and largest bucket sizes.
        bitmapPool = new PoolParams(buckets, 128 * 1024, 4 * 1024 * 1024, maxPoolsize);

        bitmapAllocator = BitmapAllocator.getInstance();

        // Keys are buffer sizes, values are the buffer counts per bucket
        SparseIntArray SIZED_POOL_DEFAULT_BUCKETS = new SparseIntArray();
        SIZED_POOL_DEFAULT_BUCKETS.put(1024, 5); // 1K 5
        SIZED_POOL_DEFAULT_BUCKETS.put(2048, 5); // 2K 5
        SIZED_POOL_DEFAULT_BUCKETS.put(4096, 5); // 4K 5
        SIZED_POOL_DEFAULT_BUCKETS.put(8192, 5); // 8K 5
        SIZED_POOL_DEFAULT_BUCKETS.put(16384, 5); // 16K 5
        SIZED_POOL_DEFAULT_BUCKETS.put(32768, 5); // 32K 5
        SIZED_POOL_DEFAULT_BUCKETS.put(65536, 5); // 64K 5
        SIZED_POOL_DEFAULT_BUCKETS.put(131072, 5); // 128K 5
        // From 256 KiB upward the per-size count drops from 5 buffers to 2.
        SIZED_POOL_DEFAULT_BUCKETS.put(262144, 2); // 256K 2
        SIZED_POOL_DEFAULT_BUCKETS.put(524288, 2); // 512K 2
        SIZED_POOL_DEFAULT_BUCKETS.put(1048576, 2); // 1M 2

        sizedPool =
                new PoolParams(
                        SIZED_POOL_DEFAULT_BUCKETS);

        sizedAllocator = Allocator.getInstance();

        // The fixed pool has one 16 KiB bucket that holds up to five buffers.
        final int FW_TAG_POOL_DEFAULT_MAX_BUFFER_COUNT = 5;
        SparseIntArray FW_TAG_POOL_DEFAULT_BUCKETS = new SparseIntArray();
        // Single 16KB bucket
        FW_TAG_POOL_DEFAULT_BUCKETS.put(16 * 1024, FW_TAG_POOL_DEFAULT_MAX_BUFFER_COUNT);
        fixedPool = new PoolParams(FW_TAG_POOL_DEFAULT_BUCKETS);
        fixedAllocator = Allocator.getInstance();
        variant = "legacy";
        maxSize = 4 * 1024 * 1024;
        InitializerCache.maybeRunOnAppInitialize();
    }

    public static final class Builder {
    }
}
