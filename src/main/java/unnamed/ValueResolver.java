/*
 * Looks up the key in the map; a missing value yields DefaultValueProvider's null, so the result
 * is then null.
 */
package unnamed;

public final class ValueResolver {
    public static final <T> T resolveOrDefault(ValueMap valueMap, ValueKey<T> key) {
        Object value = valueMap.entries.lookup(key);
        return value == null ? (T) DefaultValueProvider.INSTANCE.invoke() : (T) value;
    }
}
