/*
 * Resets the preferred color space of bitmap decode options to null.
 */
package unnamed;

import android.graphics.BitmapFactory;

public final class BitmapOptionsHelper {
    public static void clearColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}
