/*
 * Visitor that a cache worker runs over danmaku items: it filters each item, measures it and
 * records the current settings version on it. It returns 1 as soon as the worker is paused or
 * cancelled, and 0 for every item otherwise.
 */
package unnamed;

public final class DanmakuItemFilter extends DanmakuList.Visitor<DanmakuItem> {
    public final CachingDrawTask.CacheManager.Worker state;

    public DanmakuItemFilter(CachingDrawTask.CacheManager.Worker state) {
        this.state = state;
    }

    @Override
    public final int process(DanmakuItem data) {
        CachingDrawTask.CacheManager.Worker worker = this.state;
        if (worker.paused || worker.cancelled) {
            return 1;
        }
        DrawTask drawTask = worker.this$1.this$0;
        // Items with a pending filter flag get their filter result reset to 0 and are run through
        // the configured filters before the filtered check.
        if (data.pendingFilter != 0) {
            data.filterResult = 0;
            DanmakuConfig config = drawTask.config;
            config.filters.filter(data, 0, 0, null, true, config);
        }
        if (data.isFiltered()) {
            return 0;
        }
        if (!data.isMeasured()) {
            data.measure(drawTask.displayer, true);
        }
        int version = data.settings.version;
        if (data.syncedVersion == version) {
            return 0;
        }
        Displayer displayer = drawTask.displayer.delegate;
        data.syncedVersion = version;
        return 0;
    }
}
