package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * Lets a full-screen video page show over the lock screen and turn the screen on (API 27 and up).
 */
public final class WindowApi27Helper {

    private WindowApi27Helper() {
    }

    public static void apply(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        }
    }
}
