/*
 * Wraps a byte array with a content type and a declared length, reports that length as its content
 * length, and writes that many bytes to a sink.
 */
package unnamed;

import java.io.IOException;

public final class ByteDataElement extends AbstractItemDecorator {
    public final BinaryType type;
    public final int length;
    public final byte[] data;

    public ByteDataElement(BinaryType type, int length, byte[] data) {
        super(0);
        this.type = type;
        this.length = length;
        this.data = data;
    }

    @Override
    public final long contentLength() {
        // Returns the declared length, not data.length, so callers see the size the constructor
        // was given.
        return length;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        bufferedSink.writeBytesAt(length, data);
    }

    @Override
    public final BinaryType contentType() {
        return type;
    }
}
