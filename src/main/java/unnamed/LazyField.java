/*
 * LazyField is a LazyHolder whose equals, hashCode and toString all delegate to the value from
 * getOrInit(null). The nested iterator b wraps a map's entry iterator. When an entry's value is a
 * LazyField, b returns it as an entry of type a. Entry a's getValue resolves the lazy value, and
 * its setValue stores a new KeyParams in the holder.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LazyField extends LazyHolder {

    @Override
    public final boolean equals(Object obj) {
        // Equality is checked against the built value, not against the holder.
        return getOrInit(null).equals(obj);
    }

    @Override
    public final int hashCode() {
        return getOrInit(null).hashCode();
    }

    @Override
    public final String toString() {
        return getOrInit(null).toString();
    }

    public static final class b<K> implements Iterator {
        public Iterator<Map.Entry<K, Object>> a;

        @Override
        public final boolean hasNext() {
            return this.a.hasNext();
        }

        @Override
        public final Object next() {
            Map.Entry<K, Object> entry = this.a.next();
            // Entries with plain values pass through unchanged, so callers never see a LazyField
            // as an entry value.
            if (entry.getValue() instanceof LazyField) {
                a lazyEntry = new a<>();
                lazyEntry.a = entry;
                return lazyEntry;
            }
            return entry;
        }

        @Override
        public final void remove() {
            // Removal goes through the wrapped iterator, so it removes the entry from the backing
            // map.
            this.a.remove();
        }
    }

    public static final class a<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyField> a;

        @Override
        public final K getKey() {
            return this.a.getKey();
        }

        @Override
        public final Object getValue() {
            LazyField value = this.a.getValue();
            // A null holder reads as null instead of being initialized.
            if (value == null) {
                return null;
            }
            return value.getOrInit(null);
        }

        @Override
        public final Object setValue(Object obj) {
            // Only KeyParams values are accepted. Clearing initError makes the next read rebuild
            // from the new value, and the old value is returned.
            if (obj instanceof KeyParams) {
                LazyHolder holder = this.a.getValue();
                KeyParams newValue = (KeyParams) obj;
                KeyParams previous = holder.value;
                holder.initError = null;
                holder.value = newValue;
                return previous;
            }
            // Values that are not KeyParams are passed to throwIllegalArgument; the null return is
            // reached only if that call returns.
            ErrorLog3.throwIllegalArgument("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
            return null;
        }
    }
}
