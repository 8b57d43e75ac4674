/*
 * Turns a view into a bitmap, or copies a bitmap, always as ARGB_8888.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapUtils {
    /** The view as it is drawn on screen. */
    public static Bitmap captureView(View view) {
        // An unmeasured view has size zero, and createBitmap rejects zero, so each side is at
        // least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The copy is mutable, so callers may draw on it.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
