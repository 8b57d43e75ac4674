/*
 * Worker backed by a one-thread scheduled executor. Each task is wrapped in a ScheduledTask,
 * optionally registered with a parent, and submitted at once. The volatile shutdown flag lets
 * dispose take effect only once and makes later scheduling return a no-op handle. When
 * REMOVE_ON_CANCEL is set, the pool is also recorded in ScheduledPoolConfig.POOLS.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutorWorker extends TaskScheduler.Worker {
    public final ScheduledExecutorService executor;
    public volatile boolean shutdown;

    public ScheduledExecutorWorker(ThreadFactory threadFactory) {
        boolean b = ScheduledPoolConfig.REMOVE_ON_CANCEL;
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, threadFactory);
        if (ScheduledPoolConfig.REMOVE_ON_CANCEL && scheduledExecutorService instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) scheduledExecutorService;
            ScheduledPoolConfig.POOLS.put(scheduledThreadPoolExecutor, scheduledExecutorService);
        }
        this.executor = scheduledExecutorService;
    }

    @Override
    public final void dispose() {
        // Checking the flag first means repeated dispose calls shut the executor down only once.
        // shutdownNow interrupts running tasks and drops queued ones.
        if (!shutdown) {
            shutdown = true;
            executor.shutdownNow();
        }
    }

    @Override
    public final TaskHandle scheduleTask(Runnable runnable, TimeUnit timeUnit) {
        if (shutdown) {
            return NoOpDisposable.INSTANCE;
        }
        // After shutdown a NoOpDisposable is returned above instead of reaching the executor.
        return submitTask(runnable, timeUnit, null);
    }

    @Override
    public final void schedule(Runnable runnable) {
        // The returned handle is discarded, so a task scheduled this way cannot be cancelled by
        // the caller.
        scheduleTask(runnable, null);
    }

    public final ScheduledTask submitTask(Runnable runnable, TimeUnit timeUnit, TaskParent taskParent) {
        ScheduledTask runnable2 = new ScheduledTask(runnable, taskParent);
        // If a parent is given and its add returns false, nothing is submitted, yet the task
        // object is still returned.
        if (taskParent == null || taskParent.add(runnable2)) {
            ExecutorService executorService = executor;
            try {
                // The Callable cast selects the submit overload that returns a Future, and
                // setFuture links that Future to the task.
                runnable2.setFuture(executorService.submit((Callable) runnable2));
            } catch (RejectedExecutionException e) {
                if (taskParent != null) {
                    taskParent.remove(runnable2);
                }
                RxErrorHandler.handle(e);
            }
        }
        return runnable2;
    }
}
