/*
 * Decoder that accepts any input. It turns an InputStream into a platform ImageDecoder source via
 * ByteBufferReader.fromStream and passes it, with the requested size, to an adapter.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class ImageDecoderLoader implements ImageResourceDecoder {

    public final ImageDecoderAdapter bitmapDecoder = new ImageDecoderAdapter();

    @Override
    public boolean canHandle(Object obj, OptionsBundle options) throws IOException {
        // Returns true whatever the input or options, but decode still requires an InputStream, or
        // its cast throws.
        return true;
    }

    @Override
    public DecodedResource decode(Object obj, int i, int i2, OptionsBundle options) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferReader.fromStream((InputStream) obj));
        return this.bitmapDecoder.decode(source, i, i2, options);
    }
}
