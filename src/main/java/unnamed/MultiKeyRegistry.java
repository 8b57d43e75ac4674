/*
 * Holds two MultiValueMaps. notifyKey removes a key from keyToValues and, for each RegistryEntry
 * stored under it, calls MultiValueMaps.removeMatching on subscribers with that entry and a
 * KeyMatcher for the key.
 */
package unnamed;

public final class MultiKeyRegistry {
    public final MultiValueMap<Object, Object> subscribers = MultiValueMaps.create();
    public final MultiValueMap<Object, Object> keyToValues = MultiValueMaps.create();

    public final void notifyKey(RegistryKey key) {
        Object values = this.keyToValues.remove(key);
        if (values != null) {
            // The removed value is either a set of entries, read up to its size, or a single
            // entry; a key with no values does nothing.
            if (values instanceof ValueSet) {
                ArrayValueSet arr = (ArrayValueSet) values;
                Object[] objArr = arr.elements;
                int i = arr.size;
                for (int i2 = 0; i2 < i; i2++) {
                    Object it = objArr[i2];
                    RegistryEntry keyEntity = (RegistryEntry) it;
                    MultiValueMaps.removeMatching(subscribers, keyEntity, new KeyMatcher(key, 2));
                }
            } else {
                RegistryEntry keyEntity = (RegistryEntry) values;
                MultiValueMaps.removeMatching(subscribers, keyEntity, new KeyMatcher(key, 2));
            }
        }
    }
}
