/*
 * get reads without locking. set locks only off the main thread, writing an existing slot in place
 * or swapping in map.with(j, value) through the AtomicReference, so a reader sees either the old
 * map or the new one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one value per thread id; the thread whose id equals MainThreadId.value uses a plain field.
 */
public final class ThreadLocalValue<T> {
    /**
     * Starts as ThreadMaps.EMPTY and is replaced only under lock.
     */
    public final AtomicReference<ThreadMap> slots;
    public T value;
    public final Object lock;

    public ThreadLocalValue() {
        AtomicReference<ThreadMap> atomicReference = new AtomicReference<>(ThreadMaps.EMPTY);
        slots = atomicReference;
        lock = new Object();
    }

    public final T get() {
        long j = ThreadIds.currentThreadId();
        long j2 = MainThreadId.value;
        if (j == j2) {
            // A thread without a slot gets null, and so does the main thread before any set.
            return value;
        }
        ThreadMap map = slots.get();
        int index = map.indexOf(j);
        if (index >= 0) {
            return (T) map.values[index];
        }
        return null;
    }

    public final void set(T value) {
        long j = ThreadIds.currentThreadId();
        long j2 = MainThreadId.value;
        if (j == j2) {
            this.value = value;
            return;
        }
        synchronized (lock) {
            ThreadMap map = slots.get();
            int index = map.indexOf(j);
            // Writing an existing slot mutates the current map rather than replacing it.
            if (index >= 0) {
                map.values[index] = value;
            } else {
                slots.set(map.with(j, value));
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
