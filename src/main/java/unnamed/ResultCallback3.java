/*
 * Callback that receives either a failure Throwable or a success value.
 */
package unnamed;

public interface ResultCallback3<V> {
    void onFailure(Throwable th);

    void onSuccess(V v);
}
