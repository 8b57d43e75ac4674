/*
 * Marker interface adding nothing to BaseSource beyond its type parameter.
 */
package unnamed;

public interface TypedSource<T> extends BaseSource<T> {
}
