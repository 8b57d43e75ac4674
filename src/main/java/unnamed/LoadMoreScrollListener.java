/*
 * Watches a fragment's list scrolling to trigger paged loading and to slide a header out of view.
 * A downward scroll near the end sets isRefreshEnabled and calls the view model's loadMore. While
 * that flag is true, this listener makes no further calls. The header hides on scroll down and
 * reappears on scroll up.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ListenerListFragment host;

    public LoadMoreScrollListener(ListenerListFragment fragment) {
        this.host = fragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            // This getClass() call only checks that listenerState is not null; an idle state
            // change does nothing else.
            this.host.listenerState.getClass();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ListenerListFragment listenerListFragment = this.host;
        listenerListFragment.listenerState.getClass();
        if (dy > 0 && !listenerListFragment.isRefreshEnabled) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // With no layout manager the count is 0, and a non-linear manager gives position -1,
            // so neither can start a load.
            int itemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            int findLastVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findLastVisibleItemPosition() : -1;
            // Start loading the next page when within 6 items of the end
            if (itemCount > 0 && findLastVisibleItemPosition >= itemCount - 6) {
                // The flag is set before loadMore so later scroll events skip the check; with 50
                // items this happens once position 44 or later is visible.
                listenerListFragment.isRefreshEnabled = true;
                ListenerListViewModel listenerListViewModel = listenerListFragment.viewModel;
                if (listenerListViewModel != null) {
                    listenerListViewModel.loadMore();
                }
            }
        }
        if (dy > 0) {
            View view = listenerListFragment.headerLayout;
            // The header only animates from fully shown, sliding up by its own height over 200 ms;
            // the upward-scroll reversal only runs while it is offset.
            if (view != null && view.getTranslationY() == 0.0f) {
                view.animate().translationY(-view.getHeight()).setDuration(200L).start();
                return;
            }
            return;
        }
        if (dy < 0) {
            View view2 = listenerListFragment.headerLayout;
            if (view2 != null && view2.getTranslationY() != 0.0f) {
                view2.animate().translationY(0.0f).setDuration(200L).start();
            }
        }
    }
}
