/*
 * Scroll listener for a picker list. While scrolling, it updates the label and highlight to the
 * visible item at the edge in the scroll direction. When scrolling stops and a snap helper exists,
 * it selects the snapped item, then calls `onSnapFinished`. Without a snap helper, the selection
 * follows the scroll directly.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerHost owner;
    public final PickerItems items;

    public SnapScrollListener(RecyclerHost owner2, PickerItems items2) {
        super();
        owner = owner2;
        items = items2;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is `RecyclerView.SCROLL_STATE_IDLE`, so the snapped item is handled only once motion
        // has stopped.
        if (newState == 0) {
            androidx.recyclerview.widget.c0 snapHelper = owner.snapHelper;
            if (snapHelper != null) {
                RecyclerView list = owner.recyclerView;
                View snapView = snapHelper.c((LinearLayoutManager) list.getLayoutManager());
                if (snapView != null) {
                    int position = recyclerView.getChildAdapterPosition(snapView);
                    // −1 is `RecyclerView.NO_POSITION`, for a view no longer bound to an adapter
                    // item, and selection is then skipped. `onSnapFinished` is still called
                    // whenever a snap helper exists.
                    if (position != -1) {
                        owner.selectedItem = items.getItem(position);
                        owner.labelView.setText(items.getItem(position).getLabel());
                        owner.highlightPosition(position);
                    }
                }
                owner.onSnapFinished();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int currentPosition;
        RecyclerView list = owner.recyclerView;
        // Leftward scrolls track the first visible item, and all others, including `dx` = 0, track
        // the last. For example, `dx` = −5 uses `findFirstVisibleItemPosition`.
        if (dx < 0) {
            currentPosition = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        } else {
            currentPosition = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        }
        androidx.recyclerview.widget.c0 snapHelper = owner.snapHelper;
        // With a snap helper, the selection waits for the idle state. Only label and highlight
        // follow the scroll.
        if (snapHelper == null) {
            owner.selectedItem = items.getItem(currentPosition);
        }
        owner.labelView.setText(items.getItem(currentPosition).getLabel());
        owner.highlightPosition(currentPosition);
    }
}
