/*
 * InputStream that forwards each call to a MarkableInputStream and keeps the last IOException
 * thrown by read or skip, so a caller can inspect it after the failure has propagated. recycle
 * clears both fields and parks the object in the static POOL; wrapped must be set again before
 * further use, since every method except markSupported dereferences it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {

    /**
     * ArrayDeque is not thread-safe, so recycle offers to it while holding the deque's own lock.
     */
    public static final ArrayDeque<PooledInputStream> POOL = new ArrayDeque(0);

    public MarkableInputStream wrapped;
    public IOException ioException;

    /**
     * 获取当前可读字节数
     * @return 当前可读字节数
     */
    @Override
    public final int available() throws IOException {
        // Failures from available, close, mark and reset pass through without being stored in
        // ioException.
        return wrapped.available();
    }

    /**
     * 关闭并释放资源
     */
    @Override
    public final void close() throws IOException {
        wrapped.close();
    }

    /**
     * 清除引用并回收到对象池
     */
    public final void recycle() {
        this.ioException = null;
        this.wrapped = null;
        ArrayDeque pool = POOL;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    /**
     * 标记当前位置
     * @param readLimit ⽆效化标记前最多可读字节数
     */
    @Override
    public final void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        // Reports true without consulting wrapped; mark and reset are forwarded unchanged.
        return true;
    }

    /**
     * 读取一个字节
     * @return 下一字节（0-255）。流尾返回 -1。
     */
    @Override
    public final int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException cause) {
            // Stored before rethrowing, so the failure reaches the caller and also stays on
            // ioException until recycle.
            this.ioException = cause;
            throw cause;
        }
    }

    /**
     * 重置到最近的 mark 位置
     */
    @Override
    public final synchronized void reset() throws IOException {
        wrapped.reset();
    }

    /**
     * 跳过输入字节
     * @param n 跳过字节数
     * @return 实际跳过的字节数
     */
    @Override
    public final long skip(long n) throws IOException {
        try {
            return wrapped.skip(n);
        } catch (IOException cause) {
            this.ioException = cause;
            throw cause;
        }
    }

    /**
     * 读取字节填充数组
     * @param buffer 目标字节数组
     * @return 实际读取字节数
     */
    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            return wrapped.read(buffer);
        } catch (IOException cause) {
            ioException = cause;
            throw cause;
        }
    }

    /**
     * 读取字节填充数组
     * @param buffer 目标字节数组
     * @param byteOffset 写入起始下标
     * @param byteCount 最大读取字节数
     * @return 实际读取字节数
     */
    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException cause) {
            this.ioException = cause;
            throw cause;
        }
    }

}
