/*
 * Decodes GIF data from an InputStream by buffering the whole stream in memory and handing it to
 * BufferGifDecoder as a ByteBuffer. handles decides whether decode applies: it accepts the stream
 * only when animation is not disabled in the options and the header parsers identify a GIF.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {
    public final ArrayList parsers;
    public final BufferGifDecoder gifDecoder;
    public final ResultSink byteArrayPool;

    public StreamGifDecoder(ArrayList arrayList, BufferGifDecoder gifDecoder, ResultSink byteArrayPool) {
        this.parsers = arrayList;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(Object obj, OptionsBundle options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // The option is checked first, so with animation disabled the stream header is never read.
        return !options.getOption(GifOptions.DISABLE_ANIMATION).booleanValue()
                && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.byteArrayPool)
                        == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final ResultHolder2 decode(Object obj, int i, int i2, OptionsBundle options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // Bytes are copied in 16384-byte chunks until read returns -1. The output buffer starts at
        // the same size and grows as needed.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        ResultHolder2 result = null;
        byte[] byteArray = null;
        try {
            byte[] chunk = new byte[16384];
            int read;
            while ((read = inputStream.read(chunk)) != -1) {
                byteArrayOutputStream.write(chunk, 0, read);
            }
            byteArrayOutputStream.flush();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // Level 5 is Log.WARN. A read failure is logged rather than thrown and leaves
            // byteArray null, so decode returns null even if some bytes were read.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }
        if (byteArray != null) {
            ByteBuffer buffer = ByteBuffer.wrap(byteArray);
            // i and i2 are passed on unchanged.
            result = this.gifDecoder.decode(buffer, i, i2, options);
        }
        return result;
    }
}
