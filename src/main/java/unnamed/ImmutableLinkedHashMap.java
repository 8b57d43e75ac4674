/*
 * A LinkedHashMap that rejects null keys and values and can be frozen. While isMutable is false,
 * put, putAll, remove and clear call UnsupportedOps.raise before any change. Equality and hashing
 * compare byte[] values by content rather than identity, so two such maps holding equal arrays are
 * equal and hash alike. EMPTY_MAP is a shared, frozen empty instance.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    public static final ImmutableLinkedHashMap<?, ?> EMPTY_MAP;

    static {
        final ImmutableLinkedHashMap<?, ?> empty = new ImmutableLinkedHashMap<>();
        EMPTY_MAP = empty;
        // The flag is cleared after construction, so EMPTY_MAP stays frozen from then on.
        empty.isMutable = false;
    }

    public boolean isMutable;

    /**
     * Maps made here start mutable.
     */
    public ImmutableLinkedHashMap() {
        this.isMutable = true;
    }

    public static int computeHash(final Object obj) {
        if (obj instanceof byte[]) {
            final byte[] byteArray = (byte[]) obj;
            final int length = byteArray.length;
            Charset charset = ProtoInternal.UTF_8;
            // The hash starts from the array length, folds in each byte with multiplier 31 and
            // turns a 0 result into 1; for {1, 2}: 2*31+1 = 63, then 63*31+2 = 1955.
            int hash = length;
            for (int i = 0; i < length; ++i) {
                hash = hash * 31 + byteArray[i];
            }
            return (hash == 0) ? 1 : hash;
        }
        // Enum values get no hash here; raise is called instead.
        if (obj instanceof ProtoInternal.EnumValue) {
            UnsupportedOps.raise();
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    public final void checkMutable() {
        if (this.isMutable) return;
        UnsupportedOps.raise();
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns the shared empty set, not its own entry view.
        return this.isEmpty() ? (Set<Map.Entry<K, V>>) Collections.EMPTY_SET : (Set<Map.Entry<K, V>>) super.entrySet();
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        final Map<K, V> map = (Map<K, V>) o;
        if (this == map) {
            return true;
        }
        if (this.size() != map.size()) {
            return false;
        }
        for (final Map.Entry<K, V> entry : this.entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            final Object value = entry.getValue();
            final Object value2 = map.get(entry.getKey());
            // Byte arrays are compared by content; any other value uses its own equals, which put
            // and putAll keep from being called on null.
            if (value instanceof byte[] && value2 instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) value2)) {
                    return false;
                }
                continue;
            } else {
                if (!value.equals(value2)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = 0;
        for (final Map.Entry<K, V> entry : this.entrySet()) {
            // Each entry adds its key hash XOR value hash to a sum, so the result does not depend
            // on iteration order.
            n += (computeHash(entry.getKey()) ^ computeHash(entry.getValue()));
        }
        return n;
    }

    @Override
    public final V put(final K key, final V value) {
        checkMutable();
        Charset charset = ProtoInternal.UTF_8;
        // A null key or value throws NullPointerException, after the mutability check.
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        return super.put(key, value);
    }

    @Override
    public final void putAll(final Map<? extends K, ? extends V> m) {
        checkMutable();
        // Every key and value in m is checked before anything is copied, so a null leaves this map
        // unchanged.
        for (final K key : m.keySet()) {
            Charset charset = ProtoInternal.UTF_8;
            Objects.requireNonNull(key);
            Objects.requireNonNull(m.get(key));
        }
        super.putAll(m);
    }

    @Override
    public final V remove(final Object key) {
        checkMutable();
        return super.remove(key);
    }

    /**
     * isMutable is not set here, so it keeps the default false and the copy is frozen from the
     * start.
     */
    public ImmutableLinkedHashMap(Map map) {
        super(map);
    }
}
