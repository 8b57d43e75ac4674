/*
 * Obtains a bitmap of the given width and height from BitmapProvider, using the decode options'
 * outConfig, or ARGB_8888 when that config is null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecodeFunction implements Function3 {
    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        int width = ((Integer) obj).intValue();
        int height = ((Integer) obj2).intValue();
        BitmapFactory.Options options = (BitmapFactory.Options) obj3;
        return BitmapProvider.obtain(width, height, options.outConfig == null ? Bitmap.Config.ARGB_8888 : options.outConfig);
    }
}
