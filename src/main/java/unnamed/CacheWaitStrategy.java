/*
 * Visits danmaku items and builds the cache for each one that needs it, first waiting up to 30 ms
 * on the owner's lock unless the handler is paused; visit returns 2 after a build and 1 when
 * nothing was built.
 */
package unnamed;

public final class CacheWaitStrategy extends DanmakuList.Visitor<DanmakuItem> {
    public final CacheManager.CacheHandler handler;

    public CacheWaitStrategy(CacheManager.CacheHandler handler) {
        this.handler = handler;
    }

    @Override // unnamed.DanmakuList.Visitor
    public final int visit(DanmakuItem item) {
        if (item.needsCache()) {
            this.handler.outer.context.config.getClass();
            CacheManager.CacheHandler cacheHandler = this.handler;
            // Gives the cache a short time before building the item directly.
            if (!cacheHandler.paused) {
                Object lock = cacheHandler.outer.lock;
                // Object.wait needs the lock's monitor held, or it throws
                // IllegalMonitorStateException.
                synchronized (lock) {
                    try {
                        this.handler.outer.lock.wait(30L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return 1;
                    }
                }
            }
            this.handler.buildCache(item);
            return 2;
        }
        return 1;
    }
}
