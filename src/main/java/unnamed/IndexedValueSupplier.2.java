package unnamed;

/**
 * A ValueSupplier that can also be asked for a value by index.
 */
public interface IndexedValueSupplier<V> extends ValueSupplier<V> {
    V get(int index);
}
