/*
 * recordTime reads SystemClock.elapsedRealtime() while holding this instance's lock.
 */
package unnamed;

import android.os.SystemClock;

/**
 * SystemClockTicker 系统时钟计时器
 */
public final class SystemClockTicker {
    public static SystemClockTicker INSTANCE;

    public final synchronized void recordTime(long tag) {
        SystemClock.elapsedRealtime();
    }
}
