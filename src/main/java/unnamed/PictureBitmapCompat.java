/*
 * Reports whether the device runs API 28 or above, where the platform offers
 * Bitmap.createBitmap(Picture), and wraps that call in a nested helper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Build;

public final class PictureBitmapCompat {

    public static final boolean PICTURE_TO_BITMAP_SUPPORTED;

    public static final class PictureApi28 {

        public static Bitmap createBitmapFromPicture(Picture picture) {
            return Bitmap.createBitmap(picture);
        }
    }

    static {
        PICTURE_TO_BITMAP_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
