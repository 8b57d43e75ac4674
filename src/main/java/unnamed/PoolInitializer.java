/*
 * Runs one of two actions chosen by classId on the stored target. Case 0 passes a ResourceHolder's
 * resource, when present, to Refresher.release and returns Unit. Any other id builds a
 * NativeMemoryChunkPool through reflection from the MemoryPoolManager's config and returns it. It
 * returns null instead when the reflective lookup or construction fails.
 */
package unnamed;

import com.facebook.imagepipeline.memory.NativeMemoryChunkPool;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class PoolInitializer implements Function0 {
    public final int classId;
    public final Object target;

    public PoolInitializer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ResourceHolder.Resource resource = ((ResourceHolder) obj).resource;
                if (resource != null) {
                    Refresher.release(resource);
                }
                return Unit.INSTANCE;
            default:
                MemoryPoolManager memoryPoolManager = (MemoryPoolManager) obj;
                MemoryChunkPool pool = null;
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // The constructor is looked up by its exact parameter types, so a change to
                    // them makes getConstructor throw NoSuchMethodException and the method return
                    // null.
                    Constructor<NativeMemoryChunkPool> constructor = NativeMemoryChunkPool.class.getConstructor(RegistryHolder.class, PoolSettings.class, StatsSink.class);
                    PoolConfig poolConfig = memoryPoolManager.config;
                    Object instance = constructor.newInstance(poolConfig.registry, poolConfig.params, poolConfig.tracker);
                    pool = (MemoryChunkPool) instance;
                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException ignored) {
                }
                return pool;
        }
    }
}
