package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final Function1<Integer, Unit> onPageChange;

    public PageChangeListener(Function1<? super Integer, Unit> onPageChange) {
        this.onPageChange = (Function1<Integer, Unit>) onPageChange;
    }

    @Override
    public void c(int position) {
        onPageChange.invoke(position);
    }
}
