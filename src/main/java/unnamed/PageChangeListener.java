/*
 * ViewPager2 callback that forwards each selected page position to a Kotlin function, boxing the
 * int as an Integer; scroll events are not forwarded.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final Function1<Integer, Unit> onPageChange;

    public PageChangeListener(Function1<? super Integer, Unit> onPageChange) {
        this.onPageChange = (Function1<Integer, Unit>) onPageChange;
    }

    @Override
    public void onPageSelected(int position) {
        onPageChange.invoke(position);
    }
}
