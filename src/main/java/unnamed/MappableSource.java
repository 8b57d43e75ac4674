/*
 * Value spec that converts into a vectorized spec through a ValueConverter.
 */
package unnamed;

public interface MappableSource<T> extends ValueSpec<T> {
    <V extends ArrayLike> VectorizedSpec<V> transform(ValueConverter<T, V> function);
}
