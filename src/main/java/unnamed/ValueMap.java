/*
 * A Map that also implements BaseCodec and can return a snapshot object.
 */
package unnamed;

import java.util.Map;

public interface ValueMap<K, V> extends Map<K, V>, BaseCodec {
    Object snapshot();
}
