package unnamed;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the given context's screen.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** value with at most scale decimals, the rest cut off: (2, "12.345") gives "12.34". */
    public static String formatDecimal(int scale, String value) {
        return new java.math.BigDecimal(value).setScale(scale, java.math.RoundingMode.DOWN).toPlainString();
    }
}
