/*
 * Asks the host for more data when the list scrolls downward and can scroll no further down,
 * provided loading more is enabled and a listener is set.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {
    public final LoadMoreHost owner;

    public LoadMoreScrollListener2(LoadMoreHost loadMoreHost) {
        this.owner = loadMoreHost;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Only a positive vertical delta counts, so upward and purely horizontal scrolls never
        // trigger a load.
        if (i2 > 0) {
            LoadMoreHost host = this.owner;
            if (host.loadMoreEnabled && !recyclerView.canScrollVertically(1)) {
                LoadMoreHost.LoadMoreListener listener = host.loadMoreListener;
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }
    }
}
