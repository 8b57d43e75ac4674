/*
 * Adapts an HttpCallExecutor to the CancellationHandler contract, so cancelling this handler
 * cancels the wrapped call.
 */
package unnamed;

public final class CancellableRunnable extends CancellationHandler {
    public final HttpCallExecutor cancellable;

    public CancellableRunnable(HttpCallExecutor cancellable) {
        super();
        this.cancellable = cancellable;
    }

    @Override
    public final void cancel() {
        cancellable.cancel();
    }
}
