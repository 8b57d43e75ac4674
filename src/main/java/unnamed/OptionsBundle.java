/*
 * Holds option values keyed by Option and falls back to each option's default when a value is
 * unset. Equality, hashing and the cache-key digest all come from the stored entries only.
 */
package unnamed;

import java.security.MessageDigest;

public final class OptionsBundle implements Charsets2 {
    public final HashedArrayMap values = new HashedArrayMap<>();

    public final <T> T getOption(Option<T> option) {
        IndexedArrayMap map = this.values;
        // containsKey is checked first, so a stored null is returned as null rather than replaced
        // by the default.
        return map.containsKey(option) ? (T) map.get(option) : option.defaultValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof OptionsBundle) {
            return this.values.equals(((OptionsBundle) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries go into the digest in the map's index order, each as the option's key bytes plus
        // its value, passed through that option's own updater.
        int i = 0;
        while (true) {
            IndexedArrayMap map = this.values;
            if (i < map.size) {
                Option option = (Option) map.keyAt(i);
                Object value = this.values.valueAt(i);
                Option.CacheKeyUpdater updater = option.updater;
                if (option.keyBytes == null) {
                    // The key bytes are encoded once and kept on the Option, so later digests
                    // reuse them.
                    option.keyBytes = option.key.getBytes(Charsets2.CHARSET);
                }
                updater.update(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }
}
