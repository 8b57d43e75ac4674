/*
 * Assembles the configuration objects for an image pipeline from a Builder. The constructor fills
 * each field either from the builder or from a fresh or shared default, and creates the
 * ImagePipeline last, passing itself so the pipeline can read all the other fields. Builder fixes
 * the defaults: AUTO decode mode, downsampling and network fetch on, a timeout of -1 that becomes
 * 30000, and a config builder with default strategy and policy. Only the Context varies from one
 * Builder to another.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

public final class ImageLoaderComponent implements ImagePipelineComponent {
    public final PipelineConfig config;
    public final MemoryInfoProvider memoryInfo;
    public final BitmapPool bitmapPool;
    public final PoolFactory poolFactory;
    public final NativeLoader nativeLoader;
    public final Context context;
    public final DecodeMode decodeMode;
    public final ProducerFactory producerFactory;
    public final DecoderRegistry decoderRegistry;
    public final SessionFactoryProvider.Factory sessionFactory;
    public final DiskCacheConfig diskCacheConfig;
    public final ExecutorSupplier executorSupplier;
    public final Throttler throttler;
    public final MemoryCache memoryCache;
    public final PoolStats poolStats;
    public final KeyFactory keyFactory;
    public final KeyFactory bitmapKeyFactory;
    public final KeyFactory encodedKeyFactory;
    public final boolean downsampleEnabled;
    public final DiskCacheConfig smallDiskCacheConfig;
    public final MemoryLimiter memoryLimiter;
    public final boolean networkFetchEnabled;
    public final ExtraOptions extras;
    public final MemoryTrackers memoryTrackers;
    public final ImagePipeline imagePipeline;

    public ImageLoaderComponent(Builder components) {
        TraceHelper.mark();
        PipelineConfig.Builder builder = components.configBuilder;
        // getClass() throws NullPointerException for a null config builder before PipelineConfig
        // reads it.
        builder.getClass();
        this.config = new PipelineConfig(builder);
        Object systemService = components.context.getSystemService("activity");
        if (systemService == null) {
            Logger.error("Required value was null.");
            // throw null raises a NullPointerException, so construction stops when the activity
            // service is unavailable.
            throw null;
        }
        ActivityManager activityManager = (ActivityManager) systemService;
        MemoryInfoProvider memoryInfoProvider = new MemoryInfoProvider(activityManager);
        this.memoryInfo = memoryInfoProvider;
        BitmapPool pool = new BitmapPool();
        this.bitmapPool = pool;
        PoolFactory factory = new PoolFactory();
        this.poolFactory = factory;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        NativeLoader loader;
        // Locking on the class creates the shared NativeLoader at most once when several
        // components are built at the same time, and every component reuses it.
        synchronized (NativeLoader.class) {
            if (NativeLoader.instance == null) {
                NativeLoader.instance = new NativeLoader();
            }
            loader = NativeLoader.instance;
        }
        loader.getClass();
        this.nativeLoader = loader;
        Context context = components.context;
        if (context == null) {
            Logger.error("Required value was null.");
            throw null;
        }
        this.context = context;
        this.decodeMode = components.decodeMode;
        this.producerFactory = new ProducerFactory();
        DecoderRegistry registry = DecoderRegistry.getInstance();
        registry.getClass();
        this.decoderRegistry = registry;
        this.sessionFactory = SessionFactoryProvider.DEFAULT;
        Context context2 = components.context;
        TraceHelper.mark();
        // The disk cache config is built from the builder's context.
        DiskCacheConfig diskCache = new DiskCacheConfig(new DiskCacheConfig.Builder(context2));
        this.diskCacheConfig = diskCache;
        ExecutorSupplier supplier = ExecutorSupplier.getInstance();
        supplier.getClass();
        this.executorSupplier = supplier;
        int i = components.timeoutMs;
        // A negative timeout falls back to 30000; the Builder's default of -1 gives 30000, while 0
        // stays 0.
        int i2 = i < 0 ? 30000 : i;
        TraceHelper.mark();
        this.throttler = new Throttler(i2);
        MemoryCacheParams.Builder paramsBuilder = new MemoryCacheParams.Builder();
        MemoryCacheParams memoryCacheParams = new MemoryCacheParams(paramsBuilder);
        this.memoryCache = new MemoryCache(memoryCacheParams);
        this.poolStats = new PoolStats();
        // All three key factories share the same DEFAULT instance.
        this.keyFactory = KeyFactory.DEFAULT;
        this.bitmapKeyFactory = KeyFactory.DEFAULT;
        this.encodedKeyFactory = KeyFactory.DEFAULT;
        this.downsampleEnabled = components.downsampleEnabled;
        // This is the same object as diskCacheConfig, not a second configuration.
        this.smallDiskCacheConfig = diskCache;
        // The limiter is capped at the memory cache's maximum size, taken from the same params
        // object the cache uses.
        this.memoryLimiter = new MemoryLimiter(memoryCacheParams.limits.maxSize);
        this.networkFetchEnabled = components.networkFetchEnabled;
        this.extras = components.extras;
        this.memoryTrackers = new MemoryTrackers();
        PipelineListener pipelineListener = new PipelineListener();
        // Created last, because the pipeline receives this and every other field is already
        // assigned by then.
        this.imagePipeline = new ImagePipeline(pipelineListener, this);
        TraceHelper.mark();
    }

    @Override
    public final PoolStats getPoolStats() {
        return this.poolStats;
    }

    @Override
    public final PipelineConfig getConfig() {
        return this.config;
    }

    /**
     * Every field is final and set in the constructor, so each Builder carries the same defaults
     * apart from its context.
     */
    public static final class Builder {
        public final DecodeMode decodeMode;
        public final boolean downsampleEnabled;
        public final int timeoutMs;
        public final PipelineConfig.Builder configBuilder;
        public final boolean networkFetchEnabled;
        public final ExtraOptions extras;
        public final Context context;

        public Builder(Context context) {
            this.decodeMode = DecodeMode.AUTO;
            this.downsampleEnabled = true;
            this.timeoutMs = -1;
            PipelineConfig.Builder configBuilder = new PipelineConfig.Builder();
            // The strategy and policy are set here, before the outer constructor builds the
            // PipelineConfig from this builder.
            configBuilder.strategy = new DefaultStrategy();
            configBuilder.policy = new DefaultPolicy();
            this.configBuilder = configBuilder;
            this.networkFetchEnabled = true;
            this.extras = new ExtraOptions();
            this.context = context;
        }
    }
}
