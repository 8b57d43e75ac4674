/*
 * Holds nothing: the no-argument constructor throws NullPointerException and the int constructor
 * ignores its argument.
 */
package unnamed;

public final class GenericHolder<T> {
    public GenericHolder() {
        throw null;
    }

    public GenericHolder(int value) {
    }
}
