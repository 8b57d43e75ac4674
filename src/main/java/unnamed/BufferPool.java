package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 * This pool is a thread-safe static singleton.
 */
public final class BufferPool {
    /** A sentinel segment indicating that a pool's head is being updated. */
    public static final Segment2 EMPTY_BUFFER;

    /** The number of pools; always a power of two. */
    public static final int poolCount;

    /** Pools of segments; the index is the thread ID masked by the pool count. */
    public static final AtomicReference<Segment2>[] pools;

    static {
        // The pool count is availableProcessors*2-1 rounded down to a power of two: 4 CPUs give 7,
        // so 4 pools; 6 CPUs give 11, so 8.
        int i = 0;
        EMPTY_BUFFER = new Segment2(new byte[0], 0, 0, false);
        // Only powers of two, so the thread ID can be masked instead of taking a modulo
        int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        poolCount = highestOneBit;
        AtomicReference[] references = new AtomicReference[highestOneBit];
        for (; i < highestOneBit; i++) {
            references[i] = new AtomicReference<>();
        }
        pools = references;
    }

    public static final void recycle(Segment2 segment) {
        // Throws NullPointerException for a null segment.
        segment.getClass();
        // Only a segment unlinked from every list may be recycled; a segment that is still linked
        // fails the requirement.
        if (segment.next == null && segment.prev == null) {
            // A shared segment cannot be recycled.
            if (!segment.shared) {
                int poolIndex = (int) (Thread.currentThread().getId() & poolCount - 1L);
                AtomicReference<Segment2> pool = pools[poolIndex];

                // Hold the sentinel as the head of the list while the head is being updated.
                Segment2 next = EMPTY_BUFFER;
                Segment2 oldHead = pool.getAndSet(next);

                // Getting the sentinel back means another thread is updating this pool, so the
                // segment is simply dropped.
                if (oldHead != next) { // That's a segment or null (which means this pool is empty).
                    int oldHeadSize;
                    if (oldHead != null) {
                        // The head's limit holds the pool's total bytes at 8192 per segment, so
                        // 65536 caps a pool at eight segments.
                        oldHeadSize = oldHead.limit;
                    } else {
                        oldHeadSize = 0;
                    }
                    if (oldHeadSize >= 65536) {
                        // This pool is full. Replace the sentinel value with a real value.
                        pool.set(oldHead);
                        return; // Discard 'segment'.
                    }

                    segment.next = oldHead;
                    segment.pos = 0;
                    // An empty pool counts as size 0, so the new head's limit becomes 8192.
                    oldHeadSize += 8192;
                    segment.limit = oldHeadSize;
                    pool.set(segment);
                    return;
                }
            }
            return;
        }
        ErrorLog3.throwIllegalArgument("Failed requirement.");
    }

    /**
     * Returns a new empty segment, reused from the pool of discarded segments if possible.
     */
    public static final Segment2 obtain() {
        // Use the thread ID as a hint so each thread will (typically) use its own pool.
        int poolIndex = (int) (Thread.currentThread().getId() & poolCount - 1L);
        AtomicReference<Segment2> pool = pools[poolIndex];

        // Take the existing first segment, if there is one, or a sentinel if there isn't one.
        Segment2 next = EMPTY_BUFFER;
        Segment2 first = pool.getAndSet(next);

        // Another thread holds the pool and will restore the head itself, so allocate without
        // touching it.
        if (first == next) {
            return new Segment2();
        }
        if (first == null) {
            pool.set(null);
            return new Segment2();
        }
        // Restoring the tail also replaces the sentinel. limit is reset because it held the pool
        // size, not data.
        pool.set(first.next);
        first.next = null;
        first.limit = 0;
        return first;
    }
}
