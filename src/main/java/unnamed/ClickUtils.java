package unnamed;

import android.os.SystemClock;

/**
 * Drops a second tap on the same view within half a second.
 */
public final class ClickUtils {
    private static final long INTERVAL = 500L;
    private static long lastClickTime;
    private static int lastViewId = -1;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastViewId && now - lastClickTime < INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick() {
        return isFastClick(0);
    }

    /** Lets the next tap through, whichever view it hits. */
    public static synchronized void clearClickGuard() {
        lastViewId = -1;
        lastClickTime = 0;
    }
}
