/*
 * BaseObserver variant that reports every throwable as not retryable.
 */
package unnamed;

public final class NoRetryObserver<T> extends BaseObserver<T> {
    @Override
    public final boolean isRetryable(Throwable th) {
        return false;
    }

    public NoRetryObserver(Continuation continuation, ObserverGuard observerGuard) {
        super(continuation, observerGuard);
    }
}
