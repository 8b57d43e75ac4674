/*
 * A read-only view over the first mSize bytes of a pooled memory chunk, holding its own clone of
 * the chunk reference. Every method is synchronized, and each read and size call first checks that
 * the buffer is still open.
 */
package unnamed;

public final class SharedByteBuffer implements PooledByteBuffer {
    public final int mSize;

    public CloseableReference<MemoryChunk> mCloseableReference;

    public SharedByteBuffer(
            ChunkHandle closeableReference,
            int size) {
        // size must lie between 0 and the chunk's size; the equal case covers the whole chunk.
        Preconditions.checkArgument(
                size >= 0
                        && size <= ((MemoryChunk) closeableReference.get()).getSize());
        // The clone gives this buffer its own reference, which close releases and then clears.
        this.mCloseableReference = closeableReference.clone();
        this.mSize = size;
    }

    @Override
    public final synchronized byte read(int offset) {
        ensureOpen();
        Preconditions.checkArgument(offset >= 0);
        // Valid offsets run from 0 to mSize - 1, so with mSize 0 every single-byte read fails.
        Preconditions.checkArgument(offset < this.mSize);
        return this.mCloseableReference.get().read(offset);
    }

    @Override
    public final synchronized void close() {
        CloseableReference.closeSafely(this.mCloseableReference);
        this.mCloseableReference = null;
    }

    @Override
    public final synchronized int read(byte[] buffer, int offset, int bufferOffset, int length) {
        ensureOpen();
        // The requested range must end within mSize. For example, mSize 10 allows offset 6 with
        // length 4.
        Preconditions.checkArgument(offset + length <= this.mSize);
        return this.mCloseableReference.get().read(buffer, offset, bufferOffset, length);
    }

    @Override
    public final synchronized int size() {
        ensureOpen();
        return this.mSize;
    }

    @Override
    public final synchronized boolean isClosed() {
        return !CloseableReference.isValid(this.mCloseableReference);
    }

    public final synchronized void ensureOpen() {
        if (isClosed()) {
            throw new PooledByteBuffer.ClosedException("Invalid bytebuf. Already closed");
        }
    }
}
