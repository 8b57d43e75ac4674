package unnamed;

/**
 * App-wide state read across screens: the battery as the last ACTION_BATTERY_CHANGED reported it
 * (CallBackReceiver sets it; the call screen warns on a low battery), and whether the new
 * version's package is downloading (DownloadService starts one download at a time).
 */
public final class BatteryState {
    /** BatteryManager.EXTRA_STATUS of the last report, -1 before any. */
    public static volatile int status = -1;
    /** Percent charged; 100 until a report comes. */
    public static volatile int level = 100;
    public static volatile boolean downloading;
}
