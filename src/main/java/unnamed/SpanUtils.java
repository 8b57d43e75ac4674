package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Columns for a grid of small items: the count asked for, fewer on a screen too narrow to give
 * each column 64dp.
 */
public final class SpanUtils {
    public static final int MIN_COLUMN_DP = 64;

    private SpanUtils() {
    }

    public static int spanCountFor(int columns, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return Math.max(1, Math.min(columns, widthDp / MIN_COLUMN_DP));
    }
}
