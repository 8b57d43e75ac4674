/*
 * Returns the top-left rounded corner from the given window insets, or null when the display
 * reports none for that position.
 */
package unnamed;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowInsetsKt {
    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }
}
