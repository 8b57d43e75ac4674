/*
 * Supplies ThemedDrawableFactory instances that share one ThemeConfig, filled once in the
 * constructor. The constructor requires the global ImagePipelineFactory to be initialized already.
 * It takes that factory's pipeline factory and memory cache and obtains process-wide
 * SharedResources and ScopePool instances. When the factory has no animated factory yet, it tries
 * to load one by reflection and stores it on the factory.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Constructor;

public final class ImagePipelineSupplier implements ValueSupplier {

    public final Context context;
    public final PipelineFactory pipelineFactory;
    public final ThemeConfig config;

    public ImagePipelineSupplier(Context ctx) {
        ImagePipelineFactory factory = ImagePipelineFactory.instance;
        Preconditions3.checkNotNull(factory, "ImagePipelineFactory was not initialized!");

        this.context = ctx;
        this.pipelineFactory = factory.getPipelineFactory();
        this.config = new ThemeConfig();

        Resources resources = ctx.getResources();
        SharedResources shared;
        // Locking on the holder class means concurrent constructors create at most one
        // SharedResources.
        synchronized (SharedResourcesHolder.class) {
            if (SharedResourcesHolder.instance == null) {
                SharedResourcesHolder.instance = new SharedResources();
            }
            shared = SharedResourcesHolder.instance;
        }
        ImageLoaderComponent components = factory.config;
        DrawableFactory drawableFactory = null;

        // Reflection runs only while the factory lacks an animated factory. Once one is set, later
        // suppliers reuse it.
        if (factory.animatedFactory == null) {
            PlatformBitmapFactory bitmapFactory = factory.getPlatformBitmapFactory();
            DefaultExecutorProvider executors = components.executorProvider;
            CountingCache<ImageKey, DecodedImage> countingCache = factory.getCountingCache();
            // loaded turns true only after a successful load, so a failed attempt is tried again
            // by the next supplier constructed.
            if (!AnimatedFactoryLoader.loaded) {
                // Load the optional animated image support by reflection
                try {
                    Class<?> implClass = Class.forName("com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl");
                    Class listenerClass = Class.forName("com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.FrameLoaderListener");
                    Class perfListenerClass = Class.forName("com.facebook.fresco.vito.core.AnimatedImagePerfLoggingListener");
                    // getConstructor needs these twelve parameter types in exactly this order. Any
                    // mismatch with the implementation's signature makes it throw, and the
                    // Throwable catch absorbs that.
                    Class[] types = new Class[12];
                    types[0] = PlatformBitmapFactory.class;
                    types[1] = ExecutorProvider.class;
                    types[2] = CountingCache.class;
                    types[3] = boolean.class;
                    types[4] = boolean.class;
                    types[5] = int.class;
                    types[6] = int.class;
                    types[7] = SerialExecutor.class;
                    types[8] = boolean.class;
                    types[9] = listenerClass;
                    types[10] = boolean.class;
                    types[11] = perfListenerClass;
                    Constructor<?> constructor = implClass.getConstructor(types);
                    Object[] args = new Object[12];
                    args[0] = bitmapFactory;
                    args[1] = executors;
                    args[2] = countingCache;
                    args[3] = Boolean.FALSE;
                    args[4] = Boolean.FALSE;
                    // The two int parameters get 30 and 1000, every boolean gets false, and the
                    // serial executor and both listeners get null.
                    args[5] = 30;
                    args[6] = 1000;
                    args[7] = null;
                    args[8] = Boolean.FALSE;
                    args[9] = null;
                    args[10] = Boolean.FALSE;
                    args[11] = null;
                    Object impl = constructor.newInstance(args);
                    AnimatedFactoryLoader.instance = (AnimatedFactory) impl;
                } catch (Throwable e) {
                    // animated image support is not available
                }
                // A failed load leaves instance null, so factory.animatedFactory stays null and
                // drawableFactory remains null below.
                if (AnimatedFactoryLoader.instance != null) {
                    AnimatedFactoryLoader.loaded = true;
                }
            }
            factory.animatedFactory = AnimatedFactoryLoader.instance;
        }

        AnimatedFactory animatedFactory = factory.animatedFactory;
        if (animatedFactory != null) {
            drawableFactory = animatedFactory.getDrawableFactory();
        }

        // Created lazily on first use, then shared by every later supplier.
        if (ScopePool.instance == null) {
            ScopePool.instance = new ScopePool();
        }
        ScopePool pool = ScopePool.instance;

        BitmapCache<ImageKey, DecodedImage> cache = this.pipelineFactory.memoryCache;

        config.resources = resources;
        config.sharedResources = shared;
        config.drawableFactory = drawableFactory;
        config.pool = pool;
        config.cache = cache;
    }

    @Override
    public final Object get() {
        // Each call returns a new factory built over the same config object and pipeline factory.
        return new ThemedDrawableFactory(context, config, pipelineFactory);
    }
}
