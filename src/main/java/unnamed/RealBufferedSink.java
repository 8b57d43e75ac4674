/*
 * Buffers writes in an in-memory Buffer2 and passes them on to a downstream Sink. After each
 * write, emitCompleteSegments moves everything except a partly filled tail segment downstream;
 * flush moves all of it and then flushes the sink; close writes the rest, closes the sink and
 * rethrows the first failure. The write methods check closed first and report through Logger.error
 * instead of touching the buffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public final class RealBufferedSink implements BufferedSink {
    /**
     * Set only by close; after it, the write, flush and emit methods all take the closed branch.
     */
    public boolean closed;
    public final Buffer2 buffer = new Buffer2();
    public final Sink sink;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
    }

    @Override
    public final void write(Buffer2 buffer2, long j) throws IOException {
        if (!this.closed) {
            this.buffer.write(buffer2, j);
            emitCompleteSegments();
            return;
        } else {
            Logger.error("closed");
            return;
        }
    }

    @Override
    public final BufferedSink writeUtf8(String string) throws IOException {
        if (!this.closed) {
            Buffer2 buffer2 = this.buffer;
            buffer2.getClass();
            buffer2.writeUtf8(string, 0, string.length());
            emitCompleteSegments();
            return this;
        } else {
            Logger.error("closed");
            return null;
        }
    }

    @Override
    public final BufferedSink writeBytesAt(int i, byte[] data) throws IOException {
        if (!this.closed) {
            this.buffer.writeBytes(data, i);
            emitCompleteSegments();
            return this;
        } else {
            Logger.error("closed");
            return null;
        }
    }

    @Override
    public final void close() {
        try {
            Sink target = this.sink;
            if (!this.closed) {
                // Holds the first failure, so a failed final write does not stop the sink from
                // being closed, and a later close error does not replace it.
                Throwable th = null;
                try {
                    Buffer2 buffer2 = this.buffer;
                    long j = buffer2.size;
                    if (j > 0) {
                        target.write(buffer2, j);
                    }
                } catch (Throwable th2) {
                    th = th2;
                }
                try {
                    target.close();
                } catch (Throwable th3) {
                    if (th == null) {
                        th = th3;
                    }
                }
                // Marked closed even if writing or closing failed, so a second close does nothing.
                this.closed = true;
                if (th != null) {
                    Charset charset = CharsetHolder.DEFAULT;
                    throw th;
                }
                return;
            }
            return;
        } catch (Throwable th4) {
            // Rethrows the saved failure unchanged, even if it is a checked exception.
            throw sneakyThrow(th4);
        }
    }

    @Override
    public final void flush() throws IOException {
        if (!this.closed) {
            Buffer2 buffer2 = this.buffer;
            long j = buffer2.size;
            if (j > 0) {
                this.sink.write(buffer2, j);
            }
            this.sink.flush();
            return;
        } else {
            Logger.error("closed");
            return;
        }
    }

    public final void emitCompleteSegments() throws IOException {
        long jV;
        if (!this.closed) {
            Buffer2 buffer2 = this.buffer;
            long j = buffer2.size;
            if (j == 0) {
                jV = 0;
            } else {
                // bytes of a partially filled, writable segment are held back
                Segment segment = buffer2.head.prev;
                int i = segment.limit;
                // Example: 5000 buffered bytes with an owned tail segment at pos 0 and limit 904
                // hold back 904 bytes and emit 4096; a tail with a limit of 2048 or more, or one
                // it does not own, sends all 5000.
                jV = (i >= 2048 || !segment.owner) ? j : j - (i - segment.pos);
            }
            if (jV > 0) {
                this.sink.write(buffer2, jV);
                return;
            }
            return;
        } else {
            Logger.error("closed");
            return;
        }
    }

    @Override
    public final long writeAll(BufferedSource source) throws IOException {
        long jRead = 0;
        while (true) {
            // Reads at most 2048 bytes per round straight into the buffer until the source returns
            // -1, emitting after each round; the source must be a RealSource, and the total
            // returned is the sum of the read counts.
            long j = ((RealSource) source).read(this.buffer, 2048L);
            if (j == -1) {
                return jRead;
            }
            jRead += j;
            emitCompleteSegments();
        }
    }

    @Override
    public final BufferedSink writeByteString(ByteString byteString) throws IOException {
        if (!this.closed) {
            Buffer2 buffer2 = this.buffer;
            buffer2.getClass();
            if (byteString != null) {
                byte[] bArr = byteString.data;
                // The whole data array of the byte string is copied into the buffer.
                buffer2.writeBytes(bArr, bArr.length);
                emitCompleteSegments();
                return this;
            }
            Logger3.reject("byteString == null");
            return null;
        }
        Logger.error("closed");
        return null;
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final BufferedSink write(byte[] source) throws IOException {
        if (!this.closed) {
            Buffer2 buffer2 = this.buffer;
            if (source != null) {
                buffer2.writeBytes(source, source.length);
                emitCompleteSegments();
                return this;
            }
            buffer2.getClass();
            Logger3.reject("source == null");
            return null;
        }
        Logger.error("closed");
        return null;
    }

    @Override
    public final BufferedSink writeDecimalLong(long v) throws IOException {
        if (!this.closed) {
            this.buffer.writeDecimalLong(v);
            emitCompleteSegments();
            return this;
        } else {
            Logger.error("closed");
            return null;
        }
    }

    @Override
    public final Buffer2 getBuffer() {
        return this.buffer;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
