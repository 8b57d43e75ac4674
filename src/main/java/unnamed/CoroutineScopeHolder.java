/*
 * Wraps a coroutine context as a closeable scope; close cancels that context through
 * ScrollGestureUtils.cancel, passing null as the second argument.
 */
package unnamed;

public final class CoroutineScopeHolder implements AutoCloseable, Cancellable {
    public final CoroutineContext context;

    public CoroutineScopeHolder(CoroutineContext context) {
        this.context = context;
    }

    @Override public final void close() {
        ScrollGestureUtils.cancel(context, null);
    }

    @Override public final CoroutineContext getCoroutineContext() {
        return context;
    }
}
