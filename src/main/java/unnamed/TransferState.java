package unnamed;

/**
 * Mutable counters and timing for a transfer, with a timer and a buffer pool. reset starts a new
 * cycle: pendingSize becomes lastSize, timing and paused are cleared, and the pool is emptied.
 * Totals, counts, buffers, source and running are kept.
 */
public final class TransferState {
    public int bufferCount;
    public int bufferSize;
    public TransferSource currentSource;
    public long elapsedTime;
    public int lastSize;
    public boolean paused;
    public int pendingSize;
    public long totalBytes;
    public long totalCount;
    public boolean running;
    public final TransferTimer timer = new TransferTimer();
    public final BufferPool pool = new BufferPool(4, 0);
    public long startTime;
    public long lastTime;

    public final void reset() {
        this.lastSize = this.pendingSize;
        this.pendingSize = 0;
        this.startTime = 0L;
        this.lastTime = 0L;
        this.elapsedTime = 0L;
        this.paused = false;
        // Only the pool clear is guarded by this object's lock; the field writes before it are
        // not.
        synchronized (this) {
            this.pool.clear();
        }
    }
}
