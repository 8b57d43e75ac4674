/*
 * Decodes any input object by wrapping it as a Bitmap resource. The size is reported through a
 * shared helper.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapResourceDecoder implements ResourceDecoder {

    @Override
    public boolean handles(Object o, OptionsBundle options) throws IOException {
        // Every source is accepted, so a non-Bitmap input fails only later, at the cast in decode.
        return true;
    }

    @Override
    public ResultHolder2 decode(Object o, int width, int height, OptionsBundle options) throws IOException {
        // Width, height and options are ignored, and the bitmap is wrapped as given.
        return new BitmapResource((Bitmap) o);
    }

    public static final class BitmapResource implements ResultHolder2 {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Object get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            return ListUtils2.getBitmapSize(bitmap);
        }

        /**
         * Recycling does nothing, so the bitmap is left as it is.
         */
        @Override
        public void recycle() {
        }

    }
}
