/*
 * Records once, at class initialization, whether the device runs API level 34 (UPSIDE_DOWN_CAKE)
 * or higher.
 */
package unnamed;

import android.os.Build;

public final class SdkVersionFlags {
    public static final boolean isApi34OrHigher;

    static {
        boolean atLeast34;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            atLeast34 = true;
        } else {
            atLeast34 = false;
        }

        isApi34OrHigher = atLeast34;
    }
}
