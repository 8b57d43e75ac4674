/*
 * A map entry handed out while iterating a map builder; its setValue writes through to the builder
 * and keeps the iterator in step.
 */
package unnamed;

import java.util.Map;

public final class MutableMapEntry<K, V> extends MapEntryBase<K, V> {

    public final EntriesIterator<K, V> owner;
    public V value;

    public MutableMapEntry(EntriesIterator<K, V> owner, K k, V v) {
        super(k, v);
        this.owner = owner;
        this.value = v;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V v) {
        // The local value changes first; if the key is no longer in the builder, the write stops
        // there and the builder is left untouched.
        V previous = this.value;
        this.value = v;
        BuilderIterator<K, V, Map.Entry<K, V>> iterator = this.owner.builderIterator;
        MapBuilder<K, V> builder = iterator.builder;
        K k = this.key;
        if (!builder.containsKey(k)) {
            return previous;
        }
        boolean hasNext = iterator.hasNext;
        if (hasNext) {
            if (!hasNext) {
                MigrationLog.report();
                return null;
            }
            ArrayMapIterator cursor = iterator.path[iterator.pathIndex];
            Object currentKey = cursor.buffer[cursor.index];
            builder.put(k, v);
            // The put may restructure the builder, so the iterator's path is rebuilt from the root
            // toward the key under the cursor, with a null key hashed as 0.
            iterator.resetPath(currentKey != null ? currentKey.hashCode() : 0, builder.root, (K) currentKey, 0);
        } else {
            builder.put(k, v);
        }
        // Matching expectedModCount to the builder keeps this entry's own write from looking like
        // a concurrent modification on the next step.
        iterator.expectedModCount = builder.modCount;
        return previous;
    }
}
