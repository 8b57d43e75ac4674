/*
 * Holds an abstract bitmap description (a type plus an ImageSpec) and a static check that forwards
 * to Bitmap.hasGainmap. That method exists only from API level 34.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapHelper {
    public abstract static class BitmapInfo {
        public abstract int getType();

        public abstract ImageSpec getSpec();
    }

    public static final class GainmapChecker {
        public static boolean hasGainmap(Bitmap bitmap) {
            return bitmap.hasGainmap();
        }
    }
}
