package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A screen's pull-to-refresh and load-more on a SmartRefreshLayout: a pull reloads the first page
 * (onRefreshData), reaching the end loads the next (onLoadMoreData).
 */
public interface RefreshListener extends OnRefreshLoadMoreListener {

    void onRefreshData(RefreshLayout layout);

    default void onLoadMoreData(RefreshLayout layout) {
    }

    @Override
    default void onRefresh(RefreshLayout layout) {
        onRefreshData(layout);
    }

    @Override
    default void onLoadMore(RefreshLayout layout) {
        onLoadMoreData(layout);
    }
}
