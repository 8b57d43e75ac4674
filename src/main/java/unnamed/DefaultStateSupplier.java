/*
 * Supplier that returns the shared DefaultState.Companion.instance on every call instead of
 * creating a state.
 */
package unnamed;

public final class DefaultStateSupplier implements Supplier {
    @Override
    public final Object invoke() {
        return DefaultState.Companion.instance;
    }
}
