package unnamed;

import android.os.SystemClock;

/**
 * The signed-in user's ban on speaking (forbid_speak_until / forbid_speak_action): until when it
 * lasts by the server's clock, and the server's and this device's clocks when it was last synced,
 * so the time left is counted from the server's time. State is static and read under the class
 * lock.
 */
public final class ForbidSpeakCountdown {
    /** End of the ban, in seconds of the server's clock; 0 for none. */
    public static long forbidUntil;
    public static String forbidAction = "";
    /** The server's wall clock (ms) at the last sync, and this device's wall and elapsed clocks then. */
    public static long serverWallAtSync;
    public static long wallClockAtSync;
    public static long elapsedAtSync;
    public static boolean counting;

    private ForbidSpeakCountdown() {
    }

    /** Seconds of the ban left now, 0 when none. */
    public static synchronized long remainingSeconds() {
        if (forbidUntil <= 0) {
            return 0;
        }
        long serverNow = serverWallAtSync > 0
                ? serverWallAtSync + (SystemClock.elapsedRealtime() - elapsedAtSync)
                : System.currentTimeMillis();
        return Math.max(0, forbidUntil - serverNow / 1000);
    }

    /** Tells the screens that the ban changed. */
    public static synchronized void notifyChanged() {
        long remain = remainingSeconds();
        FlowLaunchersKt.eventChannel.tryEmit(new ForbidSpeakStateChangedEvent(remain > 0, forbidUntil, remain, forbidAction));
    }
}
