/*
 * Callback that produces a value of type T from what an ItemReader provides.
 */
package unnamed;

public interface ValueConverter<T> {
    T convert(ItemReader reader);
}
