package unnamed;

import android.content.Context;

/**
 * Column count for a grid of items: all of them on one row while each column keeps at least
 * 60dp of the screen's width, fewer on narrow screens.
 */
public final class GridLayoutUtils {
    private static final int MIN_COLUMN_DP = 60;

    public static int getSpanCount(int itemCount, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int widthDp = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
        return Math.max(1, Math.min(itemCount, widthDp / MIN_COLUMN_DP));
    }
}
