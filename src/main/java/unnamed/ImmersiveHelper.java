/*
 * On API 28 and up, sets the window's cutout mode to short edges so its content may lay out into
 * the cutout; older versions are left unchanged.
 */
package unnamed;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the window draw into the display cutout, beside the camera.
 */
public final class ImmersiveHelper {
    private ImmersiveHelper() {
    }

    public static void enableCutoutMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }
}
