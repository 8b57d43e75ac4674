/*
 * Gives Glide only the EXIF orientation of an image. Both type lookups report UNKNOWN and both MPF
 * checks report false, which leaves those answers to other parsers. The ByteBuffer orientation
 * overload wraps the buffer in a stream and reuses the stream overload.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class OrientationParser implements ImageHeaderParser {
    @Override
    public final ImageType getType(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public final boolean hasJpegMpf(InputStream inputStream, ArrayPool arrayPool) throws IOException {
        return false;
    }

    @Override
    public final boolean hasJpegMpf(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        return false;
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        AtomicReference bufferRef = ByteBufferStreams.bufferRef;
        return getOrientation(new ByteBufferStreams.BufferInputStream(byteBuffer), arrayPool);
    }

    @Override
    public final ImageType getType(InputStream inputStream) {
        return ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException {
        int orientation = new ExifReader(inputStream).getIntAttribute(1, "Orientation");
        // A result of 0 is reported as -1, the value Glide's ImageHeaderParser uses for an unknown
        // orientation; every other number passes through unchanged.
        return orientation == 0 ? -1 : orientation;
    }
}
