/*
 * onPageSelected turns the zero-based position into one-based text over the activity's image
 * count; for example, position 2 of 5 images shows "3/5".
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;

/**
 * Keeps the preview's "n/total" indicator on the page shown.
 */
public final class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final PreviewActivity activity;

    public IndicatorPageListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.indicator.setText((position + 1) + "/" + activity.images.size());
    }
}
