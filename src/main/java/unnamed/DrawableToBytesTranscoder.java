/*
 * Encodes a decoded drawable to bytes by its type: a bitmap drawable's bitmap is wrapped with the
 * pool and handed to the compressor, a GIF drawable goes to the GIF transcoder in its original
 * holder, and any other drawable gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableToBytesTranscoder implements Transformer3<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final BitmapCompressor compressor;
    public final GifDrawableTranscoder gifDrawableTranscoder;
    
    public DrawableToBytesTranscoder(BitmapPool bitmapPool, BitmapCompressor compressor, GifDrawableTranscoder gifDrawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.compressor = compressor;
        this.gifDrawableTranscoder = gifDrawableTranscoder;
    }


    @Override
    public ResultHolder2<byte[]> transform(ResultHolder2<Drawable> resultHolder2, OptionsBundle optionsBundle) {
        Drawable drawable = resultHolder2.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The bitmap is wrapped together with the pool so the compressor receives a bitmap
            // holder rather than a bare Bitmap.
            BitmapHolder bitmapHolder = BitmapHolder.obtain(this.bitmapPool, bitmap);
            return this.compressor.transform(bitmapHolder, optionsBundle);
        }
        if (drawable instanceof GifDrawable) {
            return this.gifDrawableTranscoder.transform(resultHolder2, optionsBundle);
        }
        // Callers must handle null here, because drawables of any other type get no bytes.
        return null;
    }
}
