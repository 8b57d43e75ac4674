package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeCallback extends ViewPager2.g {

    public final Holder state;

    public PageChangeCallback(Holder state) {
        super();
        this.state = state;
    }

    @Override
    public final void c(int position) {
        // Writes each newly selected page back into the shared tab state, so the tab row follows
        // swipes.
        this.state.setIntValue(position);
    }
}
