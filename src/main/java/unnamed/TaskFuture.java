/*
 * Wraps a FutureTask so it can be handed out as a ScheduledFuture, with run, get, cancel and the
 * status checks all going to the inner task. getDelay and compareTo throw
 * UnsupportedOperationException, so nothing may order or wait on it by delay.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskFuture<V> implements RunnableFuture<V>, ScheduledFuture<V> {
    public final FutureTask<V> task;

    /**
     * Once the runnable finishes, get() returns result.
     */
    public TaskFuture(Runnable runnable, Object result) {
        // The unchecked cast means a result of the wrong type shows up only where the value from
        // get() is used.
        this.task = new FutureTask<>(runnable, (V) result);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.task.cancel(mayInterruptIfRunning);
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        return this.task.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.task.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.task.isDone();
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final V get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.task.get(timeout, timeUnit);
    }

    /**
     * The callable's return value, or its exception wrapped in ExecutionException, becomes what
     * get() reports.
     */
    public TaskFuture(Callable callable) {
        this.task = new FutureTask<>(callable);
    }

    @Override
    public final int compareTo(Delayed delayed) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        throw new UnsupportedOperationException();
    }
}
