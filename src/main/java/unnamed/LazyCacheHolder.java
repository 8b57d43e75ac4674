/*
 * Creates its Preconditions3 cache on the first getCache call and returns that same instance on
 * every later call.
 */
package unnamed;

/**
 * 持有一个按需创建的缓存对象
 */
public final class LazyCacheHolder {
    public CacheHandler handler;

    public int refCount;

    public Preconditions3 cache;

    public final Preconditions3 getCache() {
        if (this.cache == null) {
            this.cache = new Preconditions3();
        }
        return this.cache;
    }
}
