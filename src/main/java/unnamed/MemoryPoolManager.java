/*
 * Builds memory pools from one PoolConfig. Each pool is a LazyValue around an initializer that
 * receives this manager, so the initializer can read the config when it runs. getMemoryChunk pairs
 * a chunk pool with the chunk allocator in a ChunkFactory. The decoded pool comes from
 * DelegatedInitializer kind 2, which chooses a bitmap pool from the config's pool type.
 */
package unnamed;

public final class MemoryPoolManager {
    public final LazyValue chunkAllocator;
    public final PoolConfig config;
    public final LazyValue decodedPool;
    public final LazyValue encodedPool;
    public ChunkFactory cachedChunk;
    public final LazyValue largePool;
    public final LazyValue sizeTracker;
    public final LazyValue smallPool;

    public MemoryPoolManager(PoolConfig config) {
        this.config = config;
        // Passing this lets the initializer read config, for example bitmapPoolType and
        // bitmapPoolParams, when the value is produced.
        DelegatedInitializer decodedInitializer = new DelegatedInitializer(this, 2);
        this.decodedPool = new LazyValue<>(decodedInitializer);
        EncodedPoolInitializer encodedInitializer = new EncodedPoolInitializer(this, 1);
        this.encodedPool = new LazyValue<>(encodedInitializer);
        CachePoolInitializer cacheInitializer = new CachePoolInitializer(this);
        new LazyValue<>(cacheInitializer);
        PoolInitializer smallInitializer = new PoolInitializer(this, 1);
        this.smallPool = new LazyValue<>(smallInitializer);
        LazyFactory largeInitializer = new LazyFactory(this, 2);
        this.largePool = new LazyValue<>(largeInitializer);
        ChunkAllocatorInitializer chunkAllocatorInitializer = new ChunkAllocatorInitializer(this);
        this.chunkAllocator = new LazyValue<>(chunkAllocatorInitializer);
        TrackerInitializer trackerInitializer = new TrackerInitializer(this);
        new LazyValue<>(trackerInitializer);
        SizeTrackerInitializer sizeTrackerInitializer = new SizeTrackerInitializer(this);
        this.sizeTracker = new LazyValue<>(sizeTrackerInitializer);
    }

    public final BytePool bytePool() {
        return (BytePool) this.decodedPool.getValue();
    }

    public final ChunkFactory getMemoryChunk(int i) {
        // If a factory is already cached, it is returned before the type argument is examined.
        if (this.cachedChunk != null) {
            return this.cachedChunk;
        }
        NativeChunkPool chunkPool;
        // Type 0 selects the small pool, 1 the encoded pool and 2 the large pool. Any other value
        // reports an invalid argument and returns null.
        if (i == 0) {
            chunkPool = (NativeChunkPool) this.smallPool.getValue();
        } else if (i == 1) {
            chunkPool = (NativeChunkPool) this.encodedPool.getValue();
        } else if (i == 2) {
            chunkPool = (NativeChunkPool) this.largePool.getValue();
        } else {
            ErrorThrower.invalidArgument("Invalid MemoryChunkType");
            return null;
        }
        // If the lazy value yields null, the method reports a state failure whose message includes
        // the type number, then returns null.
        if (chunkPool != null) {
            this.cachedChunk = new ChunkFactory(chunkPool, (ChunkByteAllocator) this.chunkAllocator.getValue());
            return this.cachedChunk;
        }
        StateChecks.fail(MessageFormatter.withNumber(i, "failed to get pool for chunk type: "));
        return null;
    }
}
