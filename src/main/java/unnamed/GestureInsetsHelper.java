/*
 * Static helper that passes the given Insets to a WindowInsets.Builder as its system gesture
 * insets.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class GestureInsetsHelper {
    public static void setGestureInsets(WindowInsets.Builder builder, Insets gestureInsets) {
        builder.setSystemGestureInsets(gestureInsets);
    }
}
