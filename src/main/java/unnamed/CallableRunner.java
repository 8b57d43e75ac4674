/*
 * Runs a Callable on whatever thread executes it and settles a TaskCompletionSource with its
 * result, a cancellation or its exception.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class CallableRunner implements Runnable {
    public final TaskCompletionSource deferred;
    public final Callable callable;

    public CallableRunner(TaskCompletionSource taskCompletionSource, Callable callable) {
        this.deferred = taskCompletionSource;
        this.callable = callable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskCompletionSource taskCompletionSource = this.deferred;
        try {
            taskCompletionSource.setResult(this.callable.call());
        } catch (CancellationException cancellation) {
            taskCompletionSource.setCancelled();
        } catch (Exception e) {
            taskCompletionSource.setError(e);
        }
    }
}
