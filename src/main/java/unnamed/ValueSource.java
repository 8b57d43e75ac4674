/*
 * A ValueSourceBase that can also present itself as a StateSource.
 */
package unnamed;

public interface ValueSource<T> extends ValueSourceBase<T> {
    StateSource<T> asStateSource();
}
