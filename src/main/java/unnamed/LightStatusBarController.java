/*
 * Reads and toggles one bit of the window decor view's system UI visibility flags, with the window
 * and insets helper held by WindowUiController.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class LightStatusBarController extends WindowUiController {
    public LightStatusBarController(Window window, InsetsHelper insetsHelper) {
        super(window, insetsHelper);
    }

    @Override
    public final boolean isLightStatusBar() {
        // True when bit 8192 is set in the decor view's visibility flags, the same bit that
        // setLightStatusBar sets or clears.
        return (window.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }

    @Override
    public final void setLightStatusBar(boolean z) {
        if (z) {
            // Turning it on first clears window flag 67108864 and adds flag Integer.MIN_VALUE,
            // then ORs 8192 into the existing flags so the other bits survive.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        // Turning it off only clears bit 8192, through clearSystemUiFlags; the two window flags
        // stay as they are.
        clearSystemUiFlags(8192);
    }
}
