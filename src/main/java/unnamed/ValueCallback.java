/*
 * Single-method callback that receives one result value of type T.
 */
package unnamed;

public interface ValueCallback<T> {
    void onResult(T t);
}
