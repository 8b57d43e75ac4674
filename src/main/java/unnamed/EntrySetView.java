/*
 * A base for an entry-set view. Membership and removal are answered by the backing map of the
 * MapEntrySet it is cast to, so any subclass that is not a MapEntrySet fails with a
 * ClassCastException.
 */
package unnamed;

import java.util.Map;

public abstract class EntrySetView<E extends Map.Entry<? extends K, ? extends V>, K, V> extends BaseMutableSet<E> {
    public EntrySetView() {
        super(0);
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            BackingMap map = ((MapEntrySet) this).map;
            Object obj = map.get(entry.getKey());
            // A null lookup is ambiguous. It counts as a match only when the entry's value is also
            // null and the key is present, so a key-null entry for a missing key returns false.
            return obj != null ? obj.equals(entry.getValue()) : entry.getValue() == null && map.containsKey(entry.getKey());
        }
        return false;
    }

    @Override
    public final boolean remove(Object obj) {
        // Arguments that are not entries return false without touching the map.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return ((MapEntrySet) this).map.remove(entry.getKey(), entry.getValue());
    }
}
