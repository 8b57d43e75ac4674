/*
 * Callback that receives the result source on success, on error or on cancellation.
 */
package unnamed;

public interface ResultCallback4<T> {
    void onSuccess(ResultSource<T> source);

    void onError(ResultSource<T> source);

    void onCancel(ResultSource<T> source);
}
