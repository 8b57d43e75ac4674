/*
 * Linear layout manager whose smooth scrolls use a TopSmoothScroller aimed at the requested
 * position.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;

public final class SmoothScrollLinearLayoutManager extends WrapContentLinearLayoutManager {
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        // The superclass scroll starts first; starting this scroller afterwards replaces it,
        // because a layout manager runs only one smooth scroller at a time.
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        topSmoothScroller.mTargetPosition = position;
        startSmoothScroll(topSmoothScroller);
    }

    public SmoothScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
