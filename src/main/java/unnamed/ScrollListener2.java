/*
 * Drives paging and a collapsing header for a RecyclerView. A downward scroll near the end of the
 * list requests the next page once. The header slides up out of view on downward scrolls and back
 * on upward ones, each over 200 milliseconds.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener2 extends RecyclerView.OnScrollListener {
    public final ExpertListFragment owner;

    public ScrollListener2(ExpertListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ExpertListFragment fragment = this.owner;
        // noMoreData also works as an in-flight guard: it is set before loadNextPage is called, so
        // later scroll events skip paging.
        if (dy > 0 && !fragment.noMoreData) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int totalItemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
            LinearLayoutManager linearManager;
            if (layoutManager instanceof LinearLayoutManager) {
                linearManager = (LinearLayoutManager) layoutManager;
            } else {
                linearManager = null;
            }

            int lastVisibleItem = linearManager != null ? linearManager.findLastVisibleItemPosition() : -1;
            // Request the next page once the last visible item is within six of the end
            if (totalItemCount > 0 && lastVisibleItem >= totalItemCount - 6) {
                // Example: with 20 items, last visible position 14 meets 20 - 6 = 14 and triggers
                // the load.
                fragment.noMoreData = true;
                QuestionListViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    viewModel.loadNextPage();
                }
            }
        }

        if (dy > 0) {
            View header = fragment.headerView;
            // The exact-zero check starts the hide only from the fully shown position, so repeated
            // scroll events do not restart the animation.
            if (header != null && header.getTranslationY() == 0.0F) {
                header.animate().translationY(-header.getHeight()).setDuration(200L).start();
                return;
            }
        } else if (dy < 0) {
            View header = fragment.headerView;
            if (header != null && header.getTranslationY() != 0.0F) {
                header.animate().translationY(0.0F).setDuration(200L).start();
            }
        }
    }
}
