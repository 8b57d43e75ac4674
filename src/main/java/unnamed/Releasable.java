/*
 * A single-method interface that receives one item of type T to release.
 */
package unnamed;

public interface Releasable<T> {
    void release(T item);
}
