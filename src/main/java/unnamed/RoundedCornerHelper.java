package unnamed;

import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * 封装 {@link WindowInsets#getRoundedCorner(int)}（API 31+）调用。
 */
public final class RoundedCornerHelper {

    /** Requires SDK_INT &gt;= 31 (caller must check). */
    public static RoundedCorner getCorner(WindowInsets insets) {
        // Returns null when the display reports no top-right rounded corner.
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
