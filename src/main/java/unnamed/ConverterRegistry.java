/*
 * Groups ConverterEntry lists under string keys, recording each key once in first-registration
 * order, and answers which target types can be reached from a source class. Callers add entries to
 * the list that getOrCreateList returns. Both methods synchronize on the registry instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConverterRegistry
{
    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, List<ConverterEntry<?, ?>>> listsByKey = new HashMap<>();

    /**
     * A repeated key is not added again. The list is created on first request and stored, so
     * entries added to the returned list are the ones findConverters later scans.
     */
    public final synchronized List<ConverterEntry<?, ?>> getOrCreateList(String key) {
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        List<ConverterEntry<?, ?>> result = this.listsByKey.get(key);
        if (result == null) {
            result = new ArrayList<>();
            this.listsByKey.put(key, result);
        }
        return result;
    }

    /**
     * Walks the keys in registration order. An entry matches when its fromType accepts fromClass
     * and its toType is assignable to toClass. Each matching toType is collected once, in
     * first-found order. Example: an entry Object→String, queried with Integer and CharSequence,
     * adds String.
     */
    public final synchronized ArrayList findConverters(Class fromClass, Class toClass) {
        final ArrayList result = new ArrayList();
        for (String key : this.keys) {
            final List<ConverterEntry<?, ?>> getOrCreateList = this.listsByKey.get(key);
            // keys and listsByKey are public fields, so a key can lack a list; such keys are
            // skipped.
            if (getOrCreateList != null) {
                for (final ConverterEntry<?, ?> entry : getOrCreateList) {
                    if (entry.fromType.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toType) && !result.contains(entry.toType)) {
                        result.add(entry.toType);
                    }
                }
            }
        }
        return result;
    }

    public static final class ConverterEntry<T, R>
    {
        public final Class<T> fromType;
        public final Class<R> toType;
        public final EntryConverter<T, R> converter;

        public ConverterEntry(final Class<T> fromType, final Class<R> toType, final EntryConverter<T, R> converter) {
            this.fromType = fromType;
            this.toType = toType;
            this.converter = converter;
        }
    }
}
