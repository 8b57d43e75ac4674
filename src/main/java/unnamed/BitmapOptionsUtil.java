/*
 * Clears the output config field on BitmapFactory options.
 */
package unnamed;

import android.graphics.BitmapFactory;

public final class BitmapOptionsUtil {
    public static void resetOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
