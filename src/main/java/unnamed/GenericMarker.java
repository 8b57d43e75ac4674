/*
 * A generic class that implements MappableSource and declares no members of its own.
 */
package unnamed;

public final class GenericMarker<T> implements MappableSource<T> {
}
