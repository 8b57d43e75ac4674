/*
 * Linear smooth scroller that scrolls more slowly than the library default.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class TopSmoothScroller extends LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 300 ms per inch: at 480 dpi each pixel takes 0.625 ms.
        return 300.0f / ((float) displayMetrics.densityDpi);
    }

    public TopSmoothScroller(Context context) {
        super(context);
    }
}
