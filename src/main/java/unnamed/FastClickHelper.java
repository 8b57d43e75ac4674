package unnamed;

import android.os.SystemClock;

/**
 * Drops taps that follow the last accepted one too closely.
 */
public final class FastClickHelper {
    public static final long INTERVAL_MS = 500;
    private static long lastClick;

    private FastClickHelper() {
    }

    /** True when a tap came less than INTERVAL_MS after the last accepted one. */
    public static synchronized boolean isBusy() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
