/*
 * Callback that receives either an ApiError on failure or an untyped result on success.
 */
package unnamed;

public interface ResultCallback<R> {
    void onFailure(ApiError apiError);

    void onSuccess(Object obj);
}
