/*
 * Map of creation extras that starts as a copy of all entries of another instance; get reads
 * straight from that map, returning null for an absent key.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initialExtras) {
        LinkedHashMap linkedHashMap = initialExtras.extras;
        this.extras.putAll(linkedHashMap);
    }

    public MutableCreationExtras(Object obj) {
        // The argument is ignored; the instance starts as a copy of the empty extras.
        this(CreationExtras.Empty.INSTANCE);
    }

    @Override
    public final <T> T get(CreationExtras.Key<T> key) {
        return (T) this.extras.get(key);
    }
}
