/*
 * Builds small read-only String maps from one or two key/value pairs; the class is itself a
 * HashMap and can be built from an existing map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMaps<K, V> extends HashMap<K, V> {

    /**
     * Returns a Map containing a single entry.
     */
    public static Map<String, String> of(String k1, String v1) {
        Map<String, String> map = new HashMap<>(1);
        map.put(k1, v1);
        // The returned view rejects changes: put or remove throws UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Returns a Map containing two entries.
     */
    public static Map<String, String> of(String k1, String v1, String k2, String v2) {
        Map<String, String> map = new HashMap<>(2);
        map.put(k1, v1);
        // If k1 equals k2, the second put replaces the first value and the map holds one entry
        // with v2.
        map.put(k2, v2);
        return Collections.unmodifiableMap(map);
    }

    public ImmutableMaps() {
        super();
        throw null;
    }

    /**
     * Copies every entry of the given map into this new HashMap.
     */
    public ImmutableMaps(Map<? extends K, ? extends V> map) {
        super(map);
    }

}
