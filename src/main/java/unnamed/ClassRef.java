/*
 * Resolves a Class from a receiver object or a class name, caching name lookups in one static map
 * shared by every instance.
 */
package unnamed;

import java.util.HashMap;

public final class ClassRef {
    public static final HashMap<String, Class<?>> classCache = new HashMap<>();
    public Object receiver;
    public String className;

    public final Class<?> resolveClass() throws ClassNotFoundException {
        String name = this.className;
        Object receiverObject = this.receiver;
        // A non-null receiver wins: its runtime class is returned and className is not read.
        if (receiverObject != null) {
            Class<?> receiverClass = receiverObject.getClass();
            return receiverClass;
        }
        HashMap<String, Class<?>> cache = classCache;
        Class<?> cached = cache.get(name);
        // On a miss, if Class.forName throws ClassNotFoundException, nothing is cached and the
        // exception propagates.
        if (cached == null) {
            cached = Class.forName(name);
            cache.put(name, cached);
        }
        return cached;
    }
}
