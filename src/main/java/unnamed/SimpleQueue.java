/*
 * Minimal queue contract with offer, poll, isEmpty and clear, in which poll may throw a checked
 * exception.
 */
package unnamed;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Exception;
}
