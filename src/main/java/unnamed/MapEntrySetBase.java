/*
 * Base for an entry-set view over an IndexedArrayMap. Membership and removal look up the entry
 * key's index and then compare the stored value, so an entry matches only when both key and value
 * agree. Both methods cast this to MapEntrySet to reach the backing map, so subclasses must be
 * MapEntrySet.
 */
package unnamed;

import java.util.Map;

public abstract class MapEntrySetBase<E extends Map.Entry<? extends K, ? extends V>, K, V> extends MutableSetBase<E> {
    @Override
    public final boolean contains(Object obj) {
        boolean z = false;
        // An object that is not a Map.Entry is never a member, and no lookup happens.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        MapEntrySet entrySet = (MapEntrySet) this;
        IndexedArrayMap map = entrySet.backing;
        map.getClass();
        int i = map.indexOfKey(entry.getKey());
        if (i >= 0) {
            Object obj2 = map.valuesArray;
            obj2.getClass();
            if (Checks.areEqual(((Object[]) obj2)[i], entry.getValue())) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        MapEntrySet entrySet = (MapEntrySet) this;
        IndexedArrayMap map = entrySet.backing;
        map.getClass();
        // Runs before the key lookup, so the mutability check applies even when the entry is
        // absent.
        map.checkIsMutable();
        int i = map.indexOfKey(entry.getKey());
        if (i >= 0) {
            Object obj2 = map.valuesArray;
            obj2.getClass();
            if (Checks.areEqual(((Object[]) obj2)[i], entry.getValue())) {
                map.removeEntryAt(i);
                return true;
            }
        }
        return false;
    }

    public MapEntrySetBase() {
        super(0);
    }
}
