/*
 * Pools objects through soft references, so the garbage collector may reclaim pooled objects under
 * memory pressure, and it also recycles the entry holders. release wraps an object in an entry and
 * queues it. acquire takes the next queued entry, returns its object, and puts the emptied entry
 * on freeEntries for a later release to reuse.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.LinkedList;

/**
 * 具有软引用存储的对象缓存池
 */
public final class SoftObjectPool<V> extends SizedPool<V> {

    // recycled entries kept for reuse
    public LinkedList<PoolEntry<V>> freeEntries = new LinkedList<>();

    public SoftObjectPool(final int initialSize, final int minCacheSize, final int maxCacheSize) {
        super(initialSize, minCacheSize, maxCacheSize);
    }

    @Override
    public final void release(V t) {
        PoolEntry<V> entry = freeEntries.poll();

        if (entry == null) {
            entry = new PoolEntry<>();
        }

        entry.first = new SoftReference<>(t);
        entry.second = new SoftReference<>(t);
        entry.third = new SoftReference<>(t);
        queue.add(entry);
    }

    @Override
    public final V acquire() {
        final PoolEntry<V> entry = (PoolEntry<V>) queue.poll();
        final SoftReference<V> firstRef = entry.first;
        // The object may already have been collected, in which case null is returned.
        final V item = firstRef == null ? null : firstRef.get();
        final Reference<V> first = entry.first;
        if (first != null) {
            first.clear();
            entry.first = null;
        }
        final Reference<V> second = entry.second;
        if (second != null) {
            second.clear();
            entry.second = null;
        }
        final Reference<V> third = entry.third;
        if (third != null) {
            third.clear();
            entry.third = null;
        }
        // All three references were cleared and nulled first, so a recycled entry holds nothing
        // until release fills it again.
        freeEntries.add(entry);
        return item;
    }
}
