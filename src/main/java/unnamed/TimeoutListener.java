/*
 * Resolver that links a task's future to a completer. If the future isn't done yet, it also
 * schedules a timeout task on the scheduler. A FutureCancelRunnable wrapping that scheduled
 * timeout is added as a listener and runs when the future completes.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutListener implements FutureAdapter.Resolver {
    public final FutureAdapter.TaskHandle timeoutFactory;
    public final ScheduledExecutorService scheduler;
    public final long timeoutMillis;

    public TimeoutListener(FutureAdapter.TaskHandle taskHandle, ScheduledExecutorService scheduledExecutorService, long j) {
        this.timeoutFactory = taskHandle;
        this.scheduler = scheduledExecutorService;
        this.timeoutMillis = j;
    }

    @Override
    public final Object attachCompleter(FutureAdapter.Completer input) {
        DirectExecutor directExecutor = DirectExecutors.directExecutor();
        FutureAdapter.TaskHandle taskHandle = this.timeoutFactory;
        // Propagation is set up before the done check, so an already-completed future is still
        // relayed to the completer and gets no timeout.
        FutureChain.propagate(true, taskHandle, input, directExecutor);
        ListenableFutureBase future = taskHandle.future;
        if (!future.isDone()) {
            TimeoutTask timeoutTask = new TimeoutTask(input, taskHandle);
            // The delay is timeoutMillis, in milliseconds.
            ScheduledFuture schedule = this.scheduler.schedule(timeoutTask, this.timeoutMillis, TimeUnit.MILLISECONDS);
            future.addListener(new FutureCancelRunnable(schedule, 1), DirectExecutors.directExecutor());
        }
        // Returns a descriptive tag built from the task handle's string form.
        return "TimeoutFuture[" + taskHandle + "]";
    }
}
