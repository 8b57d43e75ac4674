/*
 * Value wrapper around a string key. Equality and hash follow the string, so two instances with
 * equal keys act as one map key.
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OpaqueKey) {
                return this.key.equals(((OpaqueKey) obj).key);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OpaqueKey(key=");
        // The text is "OpaqueKey(key=" followed by what ConsumerTask.appendChar adds for the key
        // and ')'.
        return ConsumerTask.appendChar(sb, this.key, ')');
    }
}
