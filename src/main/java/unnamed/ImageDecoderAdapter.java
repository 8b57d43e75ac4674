/*
 * Bitmap decoder built on ImageDecoder that wraps each result in a resource tied to this adapter's
 * pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class ImageDecoderAdapter implements ResourceDecoder {
   public final BitmapPool pool = new BitmapPool();

   @Override
   public final boolean a(Object source, OptionsBundle options) throws IOException {
      // Returns true whenever DecoderSources.a returns without throwing.
      DecoderSources.a(source);
      return true;
   }

   @Override
   public final DecodedResource b(Object source, int width, int height, OptionsBundle options) throws IOException {
      // The source must be an ImageDecoder.Source, or the cast throws.
      return decode((ImageDecoder.Source) source, width, height, options);
   }

   public final BitmapResource decode(ImageDecoder.Source source, int width, int height, OptionsBundle options) throws IOException {
      // ImageDecoder calls this listener once the header is read, which lets the requested width,
      // height and options shape the decode.
      SizedHeaderListener listener = new SizedHeaderListener(width, height, options);
      Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
      if (Log.isLoggable("BitmapImageDecoder", 2)) {
         bitmap.getWidth();
         bitmap.getHeight();
      }

      // Every resource shares the single pool created with this adapter.
      return new BitmapResource(this.pool, bitmap);
   }
}
