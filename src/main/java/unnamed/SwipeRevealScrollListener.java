/*
 * Closes whichever swipe row is open, held in a static field, as soon as the user starts dragging
 * the list, so an opened row does not stay revealed while scrolling.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.mine.ui.view.SwipeRevealLayout;

public final class SwipeRevealScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag acts; settling and idle states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            SwipeRevealLayout openedLayout = SwipeRevealLayout.openedLayout;
            if (openedLayout != null) {
                openedLayout.close();
            }
        }
    }
}
