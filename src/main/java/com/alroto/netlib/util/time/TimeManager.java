/*
 * Lazily created singleton holding the offset between server time and the device's
 * elapsed-since-boot clock.
 */
package com.alroto.netlib.util.time;

import android.os.SystemClock;

public class TimeManager {
    private static TimeManager instance;
    private boolean calibrated;
    private long offsetMillis;

    private TimeManager() {

    }

    public static TimeManager getInstance() {
        if (TimeManager.instance == null) {
            synchronized (TimeManager.class) {
                if (TimeManager.instance == null) {
                    TimeManager.instance = new TimeManager();
                }
            }
        }
        return TimeManager.instance;
    }

    public synchronized long setServerTime(long serverTime) {
        // For example, server time 1,000,000 ms at uptime 40,000 ms gives an offset of 960,000 ms.
        offsetMillis = serverTime - SystemClock.elapsedRealtime();
        calibrated = true;
        return serverTime;
    }
}
