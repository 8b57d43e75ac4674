/*
 * Keeps key-value pairs in a LinkedHashMap in insertion order, with a running total of their sizes
 * from the SizeCalculator. Every method is synchronized on the cache, so the map and the total
 * change together. Reads do not reorder entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MemoryLruCache<K, V> {

    public final SizeCalculator sizeOf;
    public final LinkedHashMap<K, V> map;
    /**
     * Sum of sizeOf over the stored values; put and remove adjust it in the same synchronized step
     * as the map change.
     */
    public int size;

    public MemoryLruCache(SizeCalculator calculator) {
        this.map = new LinkedHashMap<>();

        this.size = 0;
        this.sizeOf = calculator;
    }

    public final synchronized V get(K key) {
        return map.get(key);
    }

    public final synchronized int count() {
        return map.size();
    }

    public final synchronized K oldestKey() {
        // Gives the first key in insertion order, which is the least recently put one, since put
        // re-inserts a key at the end; null when empty.
        return map.isEmpty() ? null : map.keySet().iterator().next();
    }

    public final synchronized int totalSize() {
        return size;
    }

    public final synchronized void put(Object key, CacheStore.Entry value) {
        // The old value is removed first, so the key moves to the end and its size is taken off
        // before the new size is added. Replacing a size-5 value with a size-3 value lowers the
        // total by 2.
        V old = map.remove(key);
        size -= (old == null ? 0 : sizeOf.sizeOf(old));

        map.put((K) key, (V) value);
        size += sizeOf.sizeOf(value);
    }

    public final synchronized V remove(K key) {
        V removed = map.remove(key);
        // A missing key changes nothing and returns null.
        size -= (removed == null ? 0 : sizeOf.sizeOf(removed));
        return removed;
    }

    public final synchronized ArrayList<V> removeAll(ErrorThrower predicate) {
        ArrayList<V> removedValues = new ArrayList<>();

        // Removing through the iterator keeps the walk valid while the map shrinks, and each
        // removed value's size is taken off the total.
        Iterator<Map.Entry<K, V>> itr = map.entrySet().iterator();

        while (itr.hasNext()) {
            Map.Entry<K, V> entry = itr.next();
            ((CacheKey) entry.getKey()).getClass();
            removedValues.add(entry.getValue());
            V value = entry.getValue();
            size -= (value == null ? 0 : sizeOf.sizeOf(value));
            itr.remove();
        }

        return removedValues;
    }
}
