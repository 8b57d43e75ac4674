// Stand-in for RongCloud's kit (io.rong.imkit.widget): a list container that asks for more rows when
// its list is scrolled to the end.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class RongSwipeRefreshLayout extends FrameLayout {
    public interface OnLoadListener {
        void onLoad();
    }

    private boolean canRefresh = true;
    private boolean canLoading;
    private boolean loading;
    private OnLoadListener onLoadListener;

    public RongSwipeRefreshLayout(Context context) {
        super(context);
    }

    public RongSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof AbsListView) {
            ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (canLoading && !loading && onLoadListener != null && total > 0 && first + visible >= total) {
                        loading = true;
                        onLoadListener.onLoad();
                    }
                }
            });
        }
    }

    /**
     * This stub has no pull-down refresh, so this flag changes nothing; RongCloud's layout is a
     * SwipeRefreshLayout that refreshes on a pull at the top.
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoading(boolean canLoading) {
        this.canLoading = canLoading;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /** The page asked for has come; more may be asked for again. */
    public void setLoadMoreFinish(boolean noMore) {
        loading = false;
        if (noMore) {
            canLoading = false;
        }
    }
}
