/*
 * Supplies the Map size and view methods for subclasses that are HashMapBuilder instances. Each
 * call reads the builder's size field or wraps the builder in a new entry, key or values view, and
 * any other subclass fails with ClassCastException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class BaseMapImpl<K, V> extends AbstractMap<K, V> implements Map<K, V>, ListenableMarker {
    @Override
    public final Set<Entry<K, V>> entrySet() {
        HashMapBuilder builder = (HashMapBuilder) this;
        return new EntrySetView<>(builder);
    }

    @Override
    public final Set<K> keySet() {
        HashMapBuilder builder = (HashMapBuilder) this;
        return new KeySetView<>(builder);
    }

    @Override
    public final int size() {
        return ((HashMapBuilder) this).size;
    }

    @Override
    public final Collection<V> values() {
        HashMapBuilder builder = (HashMapBuilder) this;
        return new ValuesView<>(builder);
    }
}
