/*
 * Marks the given position as selected in the selection state, then scrolls the ViewPager2 to it
 * with animation.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageSwitchTask implements Supplier {
    public final int position;
    public final PageSelection cardInfo;
    public final ValueSourceBase viewRef;

    public PageSwitchTask(int position, PageSelection cardInfo, ValueSourceBase viewRef) {
        this.position = position;
        this.cardInfo = cardInfo;
        this.viewRef = viewRef;
    }

    @Override
    public final Object invoke() {
        PageSelection cardInfo = this.cardInfo;
        int position = this.position;
        cardInfo.select(position);
        ViewPager2 viewPager = (ViewPager2) this.viewRef.getValue();
        // The view reference may hold no pager, in which case only the selection state changes.
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
        return UnitValue.INSTANCE;
    }
}
