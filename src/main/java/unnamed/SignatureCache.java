/*
 * Caches parameter-type lists keyed by three classes. put builds a ClassTripleKey and writes while
 * holding the map's lock, so concurrent puts run one at a time.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class SignatureCache {

    public final AtomicReference<ClassTripleKey> lastKey = new AtomicReference<>();
    public final LookupMap<ClassTripleKey, List<Class<?>>> cache = new LookupMap<>();

    public final void put(Class<?> call, Class<?> factory, Class<?> method, List<Class<?>> signature) {
        synchronized (cache) {
            cache.put(new ClassTripleKey(call, factory, method), signature);
        }
    }
}
