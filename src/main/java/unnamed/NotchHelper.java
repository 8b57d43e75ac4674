package unnamed;

import android.view.WindowManager;

/**
 * Lets a full-screen window's content reach into the display cutout on the short edges.
 */
public final class NotchHelper {

    private NotchHelper() {
    }

    public static void applyShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
