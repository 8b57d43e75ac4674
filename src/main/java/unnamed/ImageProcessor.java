package unnamed;

import android.graphics.Bitmap;

/**
 * Readies a long screenshot of a web page for sharing: at most 1080 pixels wide, keeping its
 * proportions.
 */
public final class ImageProcessor {
    public static final int MAX_WIDTH = 1080;

    public static Bitmap process(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= MAX_WIDTH) {
            return bitmap;
        }
        int height = (int) ((long) bitmap.getHeight() * MAX_WIDTH / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, MAX_WIDTH, Math.max(1, height), true);
        bitmap.recycle();
        return scaled;
    }
}
