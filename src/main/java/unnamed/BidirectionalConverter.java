/*
 * A pair of functions that convert between a value and an array-like form.
 */
package unnamed;

public interface BidirectionalConverter<T, V extends ArrayLike> {
    Function1<T, V> forward();
    Function1<V, T> inverse();
}
