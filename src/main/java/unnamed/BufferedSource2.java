/*
 * Interface for a buffered byte source that is also a NIO ReadableByteChannel. It reads strings,
 * lines, decimal numbers, fixed-size integers, byte arrays and byte strings. It also offers
 * require, request and skip for controlling buffered bytes, plus access to its Buffer and an
 * InputStream view.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource2 extends Source, ReadableByteChannel {
    String readUtf8Line() throws IOException;

    void require(long byteCount) throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    byte[] readByteArray() throws IOException;

    boolean exhausted() throws IOException;

    int select(Options options) throws IOException;

    boolean request(long byteCount) throws IOException;

    String readString(Charset charset) throws IOException;

    ByteString readByteString() throws IOException;

    Buffer buffer();

    /**
     * Marked with ObsoleteApi; buffer() returns a Buffer as well.
     */
    @ObsoleteApi
    Buffer bufferField();

    long readAllTo(Buffer buffer) throws IOException;

    long readDecimalLong() throws IOException;

    InputStream inputStream();

    String readUtf8(long byteCount) throws IOException;

    byte readByte() throws IOException;

    int readInt() throws IOException;

    short readShort() throws IOException;

    void skip(long byteCount) throws IOException;
}
