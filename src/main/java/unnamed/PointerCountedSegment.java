/*
 * Linked segment whose removal state lives in one atomic int: the upper 16 bits count pointers and
 * the lower 16 bits count cleaned slots. The segment counts as removed when the int equals
 * getSegmentSize() and a successor exists, which means no pointers are left and every slot is
 * cleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class PointerCountedSegment<S extends PointerCountedSegment<S>> extends LinkedSegment<S> implements Removable {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(PointerCountedSegment.class, "cleanedAndPointers$volatile");
    public final long index;
    private volatile int cleanedAndPointers$volatile;

    public PointerCountedSegment(long id, S prev, int pointers) {
        super(prev);
        this.index = id;
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    public abstract void cancelSlot(int i, CoroutineContext coroutineContext);

    public abstract int getSegmentSize();

    @Override // unnamed.Removable
    public final boolean isRemoved() {
        return cleanedAndPointersUpdater.get(this) == getSegmentSize() && getNext() != null;
    }

    public final boolean decPointers() {
        // Subtracts one pointer (65536 is 1 << 16) and reports whether that made the segment
        // removed.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getSegmentSize() && getNext() != null;
    }

    public final void incrementPointers() {
        // Adds one to the low cleaned-slot count; reaching the size with zero pointers triggers
        // cleanup.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getSegmentSize()) {
            cleanup();
        }
    }

    public final boolean tryIncPointers() {
        int i;
        do {
            AtomicIntegerFieldUpdater updater = cleanedAndPointersUpdater;
            i = updater.get(this);
            // Refuses once the segment is removed, so it never regains a pointer. Otherwise the
            // CAS is retried until the add lands.
            if (i == getSegmentSize() && getNext() != null) {
                return false;
            }
        } while (!updater.compareAndSet(this, i, i + 65536));
        return true;
    }
}
