/*
 * Adapts a ScheduledFuture to a coroutine DisposableHandle. dispose cancels with
 * mayInterruptIfRunning false, so a task that is already running is left to finish.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

import kotlinx.coroutines.DisposableHandle;

public final class ScheduledFutureHandle implements DisposableHandle {
    public final ScheduledFuture<? extends Object> future;

    public ScheduledFutureHandle(ScheduledFuture<? extends Object> scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public void dispose() {
        this.future.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
