/*
 * Supplier that selects a fixed page. It updates the pager state first, then passes the same
 * position and true to the ViewPager2's d method when a pager is available.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerPageSelector implements Supplier {
    public final Holder pagerState;
    public final ValueSourceBase viewPagerHolder;
    public final int position;

    public ViewPagerPageSelector(int i, Holder holder, ValueSourceBase valueSourceBase) {
        this.position = i;
        this.pagerState = holder;
        this.viewPagerHolder = valueSourceBase;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        Holder pagerState = this.pagerState;
        int i = this.position;
        pagerState.selectPage(i);
        ViewPager2 viewPager2 = (ViewPager2) this.viewPagerHolder.getValue();
        // When the holder has no pager yet, only the state changes.
        if (viewPager2 != null) {
            viewPager2.d(i, true);
        }
        return UnitValue.INSTANCE;
    }
}
