/*
 * Runs RxJava-style work on one shared background thread. The scheduler owns a single-thread
 * scheduled pool held in an AtomicReference. scheduleDirect submits to that pool directly, while
 * each worker from createWorker shares it but tracks its own tasks, so disposing a worker cancels
 * them. Rejected submissions are reported to RxErrorHandler and return a no-op disposable.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleThreadScheduler extends Scheduler {
    /**
     * Created with no core threads and shut down at once, so anything submitted to it is rejected.
     */
    public static final ScheduledExecutorService SHUTDOWN_EXECUTOR;
    public static final RxThreadFactory SINGLE_THREAD_FACTORY;
    public final AtomicReference<ScheduledExecutorService> executor;

    static {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(0);
        SHUTDOWN_EXECUTOR = newScheduledThreadPool;
        newScheduledThreadPool.shutdown();
        // The thread priority comes from the rx2.single-priority system property, default 5,
        // clamped to the range 1 to 10. For example, 20 becomes 10 and 0 becomes 1.
        SINGLE_THREAD_FACTORY = new RxThreadFactory("RxSingleScheduler", Math.min(10, Math.max(1, Integer.getInteger("rx2.single-priority", 5).intValue())), true);
    }

    public SingleThreadScheduler() {
        AtomicReference<ScheduledExecutorService> atomicReference = new AtomicReference<>();
        this.executor = atomicReference;
        boolean useNanotime = ScheduledPoolConfig.USE_NANOTIME;
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, SINGLE_THREAD_FACTORY);
        // When nanotime is enabled, a ScheduledThreadPoolExecutor is also recorded in
        // ScheduledPoolConfig.POOLS.
        if (ScheduledPoolConfig.USE_NANOTIME && newScheduledThreadPool instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor threadPoolExecutor = (ScheduledThreadPoolExecutor) newScheduledThreadPool;
            ScheduledPoolConfig.POOLS.put(threadPoolExecutor, newScheduledThreadPool);
        }
        // lazySet is enough here because the reference itself is published through the final
        // executor field when construction ends.
        atomicReference.lazySet(newScheduledThreadPool);
    }

    @Override
    public final Scheduler.Worker createWorker() {
        // Every worker wraps the same executor, so tasks from all workers share the one thread.
        return new ScheduledWorker(this.executor.get());
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable) {
        Disposable disposable;
        CallableFutureTask callableFutureTask = new CallableFutureTask(runnable);
        try {
            // The future is stored on the task so that disposing the task can cancel the
            // submission.
            callableFutureTask.setFuture(this.executor.get().submit(callableFutureTask));
            disposable = callableFutureTask;
        } catch (RejectedExecutionException e) {
            RxErrorHandler.onError(e);
            disposable = NoOpDisposable.INSTANCE;
        }
        return disposable;
    }

    public static final class ScheduledWorker extends Scheduler.Worker {
        public volatile boolean disposed;
        public final ScheduledExecutorService executor;
        public final CompositeDisposable2 tasks;

        public ScheduledWorker(ScheduledExecutorService scheduledExecutorService) {
            this.executor = scheduledExecutorService;
            this.tasks = new CompositeDisposable2();
        }

        @Override
        public final void dispose() {
            // Only the first call disposes the task set; later calls do nothing.
            if (!this.disposed) {
                this.disposed = true;
                this.tasks.dispose();
            }
        }

        @Override
        public final Disposable c(Runnable runnable, TimeUnit timeUnit) {
            // A disposed worker submits nothing and hands back the no-op disposable.
            Disposable disposable = NoOpDisposable.INSTANCE;
            if (this.disposed) {
                return disposable;
            }
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, this.tasks);
            // The task joins the set before it is submitted, so a dispose that races with submit
            // still reaches it.
            this.tasks.add(scheduledRunnable);
            ExecutorService executorService = this.executor;
            try {
                scheduledRunnable.setFuture(executorService.submit((Callable) scheduledRunnable));
                return scheduledRunnable;
            } catch (RejectedExecutionException e) {
                // a rejected task disposes the whole worker
                dispose();
                RxErrorHandler.onError(e);
                return disposable;
            }
        }
    }
}
