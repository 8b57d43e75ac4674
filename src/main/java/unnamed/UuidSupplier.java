/*
 * Supplier that returns a new random UUID on every call.
 */
package unnamed;

import java.util.UUID;

public final class UuidSupplier extends Lambda implements Supplier {
    /**
     * A single shared instance, since it holds no state.
     */
    public static final UuidSupplier instance = new UuidSupplier(0);

    @Override
    public final Object invoke() {
        return UUID.randomUUID();
    }

    public UuidSupplier(int arity) {
        super(arity);
    }
}
