/*
 * Settles a completer with null once a task finishes. A cancellation failure instead cancels the
 * tracked future without interrupting it, and any other failure still completes the completer with
 * null rather than with an error.
 */
package unnamed;

public final class FutureCompleter implements ResultCallback3 {
    public final TaskFutures.Completer completer;
    public final TaskFutures.TaskHandle future;

    public FutureCompleter(TaskFutures.Completer completer, TaskFutures.TaskHandle future) {
        this.completer = completer;
        this.future = future;
    }

    @Override
    public void onSuccess(Object result) {
        Void value = (Void) result;
        FutureChecks.propagate(null, this.completer.set(null));
    }

    @Override
    public void onFailure(Throwable t) {
        if (t instanceof TaskCancellation.CancelledException) {
            FutureChecks.propagate(null, this.future.cancel(false));
        } else {
            FutureChecks.propagate(null, this.completer.set(null));
        }
    }
}
