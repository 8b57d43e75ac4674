package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.publics.base.BaseRefreshListFragment;

/**
 * The refresh list's scroll listener: scrolling down to the end of the list asks the fragment for
 * the next page, as the refresh layout's footer does.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final BaseRefreshListFragment host;

    public ListScrollListener(BaseRefreshListFragment host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1) && host.refreshLayout != null) {
            host.onLoadMoreData(host.refreshLayout);
        }
    }
}
