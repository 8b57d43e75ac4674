/*
 * Decodes images held in a ByteBuffer. It wraps the buffer as an ImageDecoder source and passes
 * it, with the requested width, height and options, to its ImageDecoderAdapter.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final ImageDecoderAdapter decoder = new ImageDecoderAdapter();

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        // fails for anything that is not a ByteBuffer
        ByteBuffer buffer = (ByteBuffer) source;
        // Every ByteBuffer is accepted, and the options are not consulted.
        return true;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        ImageDecoder.Source imageSource = ImageDecoder.createSource((ByteBuffer) source);
        return this.decoder.decode(imageSource, width, height, options);
    }
}
