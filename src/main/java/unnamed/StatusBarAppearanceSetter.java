/*
 * Sets or clears the light status bar flag. Only the APPEARANCE_LIGHT_STATUS_BARS mask is touched,
 * so passing that flag turns it on and passing 0 turns it off.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class StatusBarAppearanceSetter {
    public static void setAppearance(WindowInsetsController controller, int appearance) {
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
