/*
 * On click, sets the page scroll direction to 1 and scrolls the host's list to the target that
 * state gives for the item before the last visible one.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollToPreviousListener implements View.OnClickListener {

    public final RecyclerHost host;
    public final PageScrollState state;

    public ScrollToPreviousListener(RecyclerHost screenHost, PageScrollState scrollEvents) {
        this.host = screenHost;
        this.state = scrollEvents;
    }

    @Override
    public final void onClick(View view) {

        //  当前最后可见项
        int last = ((LinearLayoutManager) host.recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        //  跳到上一项
        state.direction = 1;
        // If the last visible item is 5, targetFor receives 4; with no visible item RecyclerView
        // reports -1, so -2 is passed. The layout manager must be a LinearLayoutManager, or the
        // cast fails.
        host.scrollToItem(state.targetFor(last - 1));
    }
}
