package unnamed;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void setSwipeBarsBehavior(WindowInsetsController controller) {
        // Value 2 lets transient system bars appear on swipe.
        controller.setSystemBarsBehavior(2);
    }
}
