/*
 * Joins ReadableProperty and Supplier for one value type, redeclaring get() so that both share a
 * single method.
 */
package unnamed;

public interface ValueSupplier<V> extends ReadableProperty<V>, Supplier<V> {
    V get();
}
