/*
 * Declares a byte sink that is both a DataSink and an NIO WritableByteChannel. It exposes its
 * SegmentBuffer, and most write methods return the sink itself so calls can be chained.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends DataSink, WritableByteChannel {

    /**
     * Drains the given DataSource into this sink and reports the result as a long.
     */
    long writeAll(DataSource source) throws IOException;

    ByteSink emitCompleteSegments(long j) throws IOException;

    @Override
    void flush() throws IOException;

    SegmentBuffer getBuffer();

    /**
     * Marked deprecated; getBuffer returns the same SegmentBuffer type.
     */
    @DeprecatedMember
    SegmentBuffer buffer();

    ByteSink write(byte[] source) throws IOException;

    ByteSink writeByte(int i) throws IOException;

    ByteSink writeByteString(ByteStringValue byteString) throws IOException;

    ByteSink writeUtf8(String str) throws IOException;

    /**
     * The offset and count come before the array, unlike many write methods, so callers must pass
     * the arguments in this order.
     */
    ByteSink writeBytes(int offset, int byteCount, byte[] source) throws IOException;

    ByteSink writeShort(int source) throws IOException;

    ByteSink writeInt(int i) throws IOException;
}
