/*
 * Holds a map from int keys to TypedValue objects; clear empties it while holding this object's
 * lock.
 */
package unnamed;

import android.util.TypedValue;

public final class TypedValueHolder {
    public final IntValueMap<TypedValue> pool = new IntValueMap<>();

    public final void clear() {
        synchronized (this) {
            this.pool.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
