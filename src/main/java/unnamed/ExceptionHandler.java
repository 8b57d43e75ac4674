/*
 * Coroutine context element registered under CoroutineExceptionHandler.Key; LazyCoroutineScope
 * creates it when its context carries an ErrorCallback.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Reports coroutine failures to the error callback, then passes them to the
 * handler of the owner's context or rethrows them.
 */
public final class ExceptionHandler extends ContextElement implements CoroutineExceptionHandler {
    public final ErrorCallback errorCallback;
    public final LazyCoroutineScope owner;

    public ExceptionHandler(ErrorCallback errorCallback, LazyCoroutineScope owner) {
        super(CoroutineExceptionHandler.Key);

        this.errorCallback = errorCallback;
        this.owner = owner;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        errorCallback.onError(exception, owner);

        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // Looks in the owner's original context rather than the built one, so it finds a handler
        // the caller supplied and never this instance itself.
        CoroutineExceptionHandler user = owner.context.get(key);
        if (user != null) user.handleException(context, exception);
        else throw sneakyThrow(exception);
    }

    /**
     * The unchecked cast to the type parameter lets a checked Throwable escape without a throws
     * clause. The return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
