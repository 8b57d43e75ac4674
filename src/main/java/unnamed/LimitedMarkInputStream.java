/*
 * Wraps a PooledInputStream so that, after mark(n), at most n bytes can be read or skipped until
 * reset. markLimit counts the bytes left. Each read or skip first trims its request with
 * clampToLimit, then lowers the count by what was actually consumed through consumeLimit. While no
 * mark is active, every call passes straight through.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedMarkInputStream extends FilterInputStream {
    //  mark 后剩余可读字节数，未 mark 时为 Integer.MIN_VALUE
    public int markLimit;

    public LimitedMarkInputStream(PooledInputStream pooledInputStream) {
        super(pooledInputStream);
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public final int available() throws IOException {
        int limit = this.markLimit;
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(limit, super.available());
    }

    //  限额用尽时返回 -1
    public final long clampToLimit(long n) {
        int limit = this.markLimit;
        // Once the limit is used up, the stream reports end of stream: read returns -1 and skip
        // returns 0, even if the underlying stream has more bytes.
        if (limit == 0) {
            return -1L;
        }
        if (limit == Integer.MIN_VALUE || n <= limit) {
            return n;
        }
        return limit;
    }

    public final void consumeLimit(long n) {
        int limit = this.markLimit;
        // An end-of-stream result of -1 must not be subtracted, or the remaining count would grow
        // by one.
        if (limit == Integer.MIN_VALUE || n == -1) {
            return;
        }
        this.markLimit = (int) (limit - n);
    }

    @Override
    public final synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // The count is set after the super call, so it starts at the full read limit; calling mark
        // again restarts it.
        this.markLimit = readLimit;
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1L) == -1) {
            return -1;
        }
        int read = super.read();
        consumeLimit(1L);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        // Reset ends the limited window, so reads are unbounded again until the next mark.
        this.markLimit = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long n) throws IOException {
        long clampToLimit = clampToLimit(n);
        if (clampToLimit == -1) {
            return 0L;
        }
        long skip = super.skip(clampToLimit);
        consumeLimit(skip);
        return skip;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Example: after mark(4), a request for 10 bytes is cut to 4. markLimit then drops to 0,
        // and the next read returns -1.
        int clampToLimit = (int) clampToLimit(length);
        if (clampToLimit == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, clampToLimit);
        consumeLimit(read);
        return read;
    }
}
