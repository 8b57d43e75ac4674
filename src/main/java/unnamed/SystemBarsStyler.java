/*
 * Turns light status bar and light navigation bar appearance on or off for a window. When the
 * window field is set it uses the decor view's legacy system UI visibility flags; otherwise it
 * uses the WindowInsetsController appearance flags. Both setters go through applyAppearance, which
 * sets or clears one flag in whichever of the two applies.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemBarsStyler extends SystemBarsController {
    public final Window window;
    public final WindowInsetsController insetsController;

    public SystemBarsStyler(Window window, InsetsCompat compat) {
        this.insetsController = window.getInsetsController();
        new ListenerMap<>();
        this.window = window;
    }

    @Override
    public boolean isLightStatusBars() {
        if (window != null) {
            // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. In the controller branch, 8 is
            // APPEARANCE_LIGHT_STATUS_BARS.
            return (window.getDecorView().getSystemUiVisibility() & 8192) != 0;
        } else {
            InsetsAppearanceHelper.refreshAppearance(insetsController);
            return (insetsController.getSystemBarsAppearance() & 8) != 0;
        }
    }

    @Override
    public void setLightNavigationBars(boolean z) {
        // 16 is both SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR and APPEARANCE_LIGHT_NAVIGATION_BARS, so
        // one value serves both branches.
        applyAppearance(16, 16, z);
    }

    @Override
    public void setLightStatusBars(boolean z) {
        applyAppearance(8192, 8, z);
    }

    public final void applyAppearance(int flagLegacy, int flagAppearance, boolean isLight) {
        if (window != null) {
            if (isLight) {
                View decorView = window.getDecorView();
                // Only the one flag is added or masked out, so all other system UI bits on the
                // decor view are kept.
                decorView.setSystemUiVisibility(flagLegacy | decorView.getSystemUiVisibility());
            } else {
                View decorView2 = window.getDecorView();
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & ~flagLegacy);
            }
        } else {
            WindowInsetsController ctrl = insetsController;
            if (isLight) {
                // Passing the flag as both value and mask sets just that one appearance bit.
                ctrl.setSystemBarsAppearance(flagAppearance, flagAppearance);
            } else {
                WindowInsetsHelper.applySystemBarsAppearance(ctrl, flagAppearance);
            }
        }
    }

}
