/*
 * Bounded single-producer, single-consumer queue stored in an atomic array whose capacity is
 * rounded up to a power of two. The producer and consumer indexes only grow and are masked to find
 * slots, and a null slot means the slot is free. The producer checks the slot lookAheadStep
 * positions ahead, so it rarely has to test each next slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements TypedCallback<E> {
    private static final long serialVersionUID = -1296597691183856449L;
    public final int lookAheadStep;
    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final int mask = length() - 1;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    public long producerLookAhead;

    public SpscArrayQueue(int i) {
        // Rounds up to the next power of two, so 10 becomes 16 and mask 15 replaces a modulo. A
        // request of 1 stays 1.
        super(1 << (32 - Integer.numberOfLeadingZeros(i - 1)));
        // A quarter of the requested size, capped by the system property (default 4096). For
        // example, 10 gives 2.
        this.lookAheadStep = Math.min(i / 4, MAX_LOOKAHEAD_STEP.intValue());
    }

    @Override
    public final void clear() {
        // Keeps polling until a poll returns null and the two indexes match.
        while (poll() != null || !isEmpty()) {
        }
    }

    @Override
    public final boolean isEmpty() {
        if (this.producerIndex.get() == this.consumerIndex.get()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean offer(E e) {
        if (e != null) {
            AtomicLong atomicLong = this.producerIndex;
            long j = atomicLong.get();
            int i = this.mask;
            int i2 = ((int) j) & i;
            // Once past the cached limit, an empty slot lookAheadStep ahead means every slot up to
            // it is free, because the consumer frees slots in order, so the limit moves forward.
            // Otherwise only the current slot is tested, and a full slot means the queue is full.
            if (j >= this.producerLookAhead) {
                long j2 = this.lookAheadStep + j;
                if (get(((int) j2) & i) == null) {
                    this.producerLookAhead = j2;
                } else if (get(i2) != null) {
                    return false;
                }
            }
            lazySet(i2, e);
            // The element is stored before the index advances, so a thread that sees the new index
            // in isEmpty also finds the element in place.
            atomicLong.lazySet(j + 1);
            return true;
        }
        Preconditions.reportNull("Null is not a valid element");
        return false;
    }

    @Override
    public final E poll() {
        AtomicLong atomicLong = this.consumerIndex;
        long j = atomicLong.get();
        int i = ((int) j) & this.mask;
        E e = get(i);
        if (e == null) {
            return null;
        }
        // The slot is cleared only after the index advances, and the producer reuses a slot only
        // once it is null.
        atomicLong.lazySet(j + 1);
        lazySet(i, null);
        return e;
    }
}
