package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Hands a request's answer to one consumer and its failure to another; disposing it drops an
 * answer still on its way.
 */
public final class ApiObserver<T> extends DisposableSubscriber<T> {
    private final Consumer<T> onResult;
    private final Consumer<Throwable> onFailure;

    public ApiObserver(Consumer<T> onResult, Consumer<Throwable> onFailure) {
        this.onResult = onResult;
        this.onFailure = onFailure;
    }

    @Override
    public void onNext(T value) {
        try {
            onResult.accept(value);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        try {
            onFailure.accept(t);
        } catch (Exception ignored) {
            // the failure handler itself failed: nothing is left to tell
        }
    }

    @Override
    public void onComplete() {
    }
}
