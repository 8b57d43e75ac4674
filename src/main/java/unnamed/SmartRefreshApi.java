/*
 * Interface over a SmartRefreshLayout for switching refresh and load-more behaviour, installing a
 * header, footer and refresh listener, and ending a refresh or load-more. Most methods return the
 * SmartRefreshLayout, so calls can be chained.
 */
package unnamed;

import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface SmartRefreshApi {
    SmartRefreshLayout setEnableLoadMore(boolean enabled);

    SmartRefreshLayout setOnRefreshListener(RefreshCallback listener);

    SmartRefreshLayout setRefreshHeader(RefreshHeaderView header, int width, int height);

    SmartRefreshLayout finishRefresh();

    SmartRefreshLayout setEnableRefresh(boolean enabled);

    SmartRefreshLayout setEnableAutoLoadMore(boolean enabled);

    SmartRefreshLayout setEnableOverScrollDrag(boolean enabled);

    ViewGroup getLayout();

    RefreshPhase getState();

    SmartRefreshLayout finishLoadMore();

    SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    SmartRefreshLayout setRefreshFooter(RefreshFooterView footer, int width, int height);
}
