/*
 * Fills a synchronized pool with heap byte buffers, one for each unit of the configured buffer
 * count.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferPoolFactory {

    public static final Pool createBufferPool(MemoryPoolManager client) {
        int size = client.config.bufferConfig.bufferCount;
        // The pool is sized to the buffer count, so a count of 0 gives an empty pool and no
        // allocation.
        SynchronizedPool pool = new SynchronizedPool<>(size);
        for (int j = 0; j < size; j++) {
            BufferSource.Entry librariesSource = BufferSource.entry;
            // Each buffer is 16384 bytes and is allocated on the Java heap.
            ByteBuffer byteBuffer = ByteBuffer.allocate(16384);
            byteBuffer.getClass();
            pool.release(byteBuffer);
        }
        return pool;
    }
}
