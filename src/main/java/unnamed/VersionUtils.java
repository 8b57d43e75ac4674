/*
 * Reports whether the device runs API level 29 (Q) or newer.
 */
package unnamed;

import android.os.Build;

public final class VersionUtils {
    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
