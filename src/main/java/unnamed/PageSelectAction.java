/*
 * A Supplier that selects page index. It updates the pager state and, when the ViewPager2
 * reference currently holds a view, scrolls that view to the same page with animation.
 */
package unnamed;

import kotlin.Unit;

import androidx.viewpager2.widget.ViewPager2;

public final class PageSelectAction implements Supplier {
    public PageSelectAction(int i, PagerPageState state, ValueSourceBase viewPagerState) {
        index = i;
        pagerState = state;
        viewPagerRef = viewPagerState;
    }

    public final int index;
    public final PagerPageState pagerState;
    public final ValueSourceBase viewPagerRef;

    @Override
    public final Object invoke() {
        // State is set first, so it changes even while no view is attached.
        pagerState.setCurrentPage(index);
        ViewPager2 currentItem = (ViewPager2) viewPagerRef.getValue();
        if (currentItem != null) {
            currentItem.setCurrentItem(index, true);
        }
        return Unit.INSTANCE;
    }
}
