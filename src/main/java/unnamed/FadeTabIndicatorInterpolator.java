/*
 * Tab indicator that jumps rather than slides. Below an offset of 0.5 it takes the horizontal
 * bounds computed for view, and from 0.5 on those for view2, while keeping its own top and bottom.
 * Meanwhile its alpha fades out and then back in.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class FadeTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View view, View view2, float f, Drawable indicator) {
        RectF tabBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, f < 0.5f ? view : view2);
        // Fade out during the first half of the offset, fade back in during the second half
        float pct = f < 0.5f ? FractionMath.lerp(1.0f, 0.0f, 0.0f, 0.5f, f) : FractionMath.lerp(0.0f, 1.0f, 0.5f, 1.0f, f);
        Rect bounds = indicator.getBounds();
        indicator.setBounds((int) tabBounds.left, bounds.top, (int) tabBounds.right, bounds.bottom);
        // The fraction is scaled to the 0 to 255 alpha range and truncated, so 0.5 gives 127.
        indicator.setAlpha((int) (pct * 255.0f));
    }
}
