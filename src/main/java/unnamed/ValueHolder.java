/*
 * A final generic class that implements MappableSource and declares no members.
 */
package unnamed;

public final class ValueHolder<T> implements MappableSource<T> {
}
