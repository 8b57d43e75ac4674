/*
 * Supplies a new, empty HashMap on every get call.
 */
package unnamed;

import java.util.HashMap;
import java.util.function.Supplier;

public final class HashMapSupplier implements Supplier {
    @Override
    public final Object get() {
        return new HashMap<>();
    }
}
