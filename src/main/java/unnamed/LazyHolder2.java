/*
 * Defines a composition local whose default comes from NullSupplier, so it is null.
 */
package unnamed;

public final class LazyHolder2 {
    public static final CompositionLocal lazyValue = new CompositionLocal<>(NullSupplier.INSTANCE);
}
