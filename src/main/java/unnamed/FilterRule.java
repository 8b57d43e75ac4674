/*
 * A visitor that makes its decision per item only while the stats are limited and count plus slack
 * exceeds maxCount; for example, count 98, slack 5 and maxCount 100 give 103 > 100. In that state,
 * outdated or filtered items are recycled and return 2, and other items return 0 unless allowEmpty
 * is set. Every other case returns 1.
 */
package unnamed;

/**
 * 过滤器的定义
 */
public final class FilterRule extends DanmakuList.Visitor<DanmakuItem> {
    public final int slack;
    public final DanmakuCache.Stats state;
    public final boolean allowEmpty;

    public FilterRule(DanmakuCache.Stats state, int slack, boolean allowEmpty) {
        this.state = state;
        this.slack = slack;
        this.allowEmpty = allowEmpty;
    }

    @Override
    public final int visit(DanmakuItem item) {
        if (!state.unlimited && (state.count + slack) > state.maxCount) {
            if (item.isOutdated() || item.isFiltered()) {
                state.recycle(item);
                return 2;
            } else if (!allowEmpty) {
                return 0;
            }
        }
        return 1;
    }
}
