/*
 * Buffered output stream over a file that asks a ResultSink pool for a 65536-byte array and puts
 * it back on close. Writes collect in the buffer and reach the file when it fills, on flush, or
 * directly when a write is at least one buffer long and nothing is pending. Between calls, count
 * stays below buffer.length, because a full buffer is written out at once.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public final FileOutputStream out;
    public final ResultSink pool;
    public byte[] buffer;
    /**
     * Number of valid bytes at the start of buffer that are not yet written to the file.
     */
    public int count;

    public PooledBufferedOutputStream(FileOutputStream out, ResultSink pool) {
        this.out = out;
        this.pool = pool;
        this.buffer = (byte[]) pool.get(byte[].class, 65536);
    }

    @Override
    public void close() throws IOException {
        OutputStream out = this.out;
        try {
            // Flush runs before close so pending bytes reach the file; the finally block closes
            // the file even if flushing throws.
            flush();
        } finally {
            out.close();
        }
        byte[] buf = this.buffer;
        if (buf != null) {
            // hand the buffer back to the pool for reuse
            this.pool.put(buf);
            // Clearing the field keeps a second close from putting the same array into the pool
            // twice.
            this.buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        int pending = this.count;
        OutputStream outputStream = this.out;
        if (pending > 0) {
            outputStream.write(this.buffer, 0, pending);
            this.count = 0;
        }
        outputStream.flush();
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        int written = 0;
        // The loop runs at least once; a zero-length write copies nothing and ends after one pass.
        do {
            int remaining = length - written;
            int start = offset + written;
            int pending = this.count;
            OutputStream outputStream = this.out;
            // large writes bypass an empty buffer
            if (pending == 0 && remaining >= this.buffer.length) {
                outputStream.write(bytes, start, remaining);
                return;
            }
            // Example: with 65000 of 65536 bytes pending, a 1000-byte write copies 536, writes the
            // full buffer out, then loops to copy the remaining 464.
            int chunk = Math.min(remaining, this.buffer.length - pending);
            System.arraycopy(bytes, start, this.buffer, this.count, chunk);
            int filled = this.count + chunk;
            this.count = filled;
            written += chunk;
            byte[] buf = this.buffer;
            if (filled == buf.length && filled > 0) {
                outputStream.write(buf, 0, filled);
                this.count = 0;
            }
        } while (written < length);
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public void write(int b) throws IOException {
        byte[] buf = this.buffer;
        int index = this.count;
        // No bounds check is needed here, since count is below buffer.length on entry.
        int filled = index + 1;
        this.count = filled;
        buf[index] = (byte) b;
        if (filled == buf.length && filled > 0) {
            this.out.write(buf, 0, filled);
            this.count = 0;
        }
    }
}
