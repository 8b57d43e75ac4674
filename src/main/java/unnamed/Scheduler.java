/*
 * Minimal task scheduler: schedule creates a fresh Worker for each task, wraps the runnable in a
 * ScheduledRunnable, hands it to the worker and returns the wrapper as the Disposable. When the
 * task ends, the wrapper disposes its worker, so each scheduled runnable owns its worker's
 * lifetime. USE_NANOTIME, read from a system property, selects the clock used by Worker.now.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    public static final boolean USE_NANOTIME = Boolean.getBoolean("rx2.scheduler.use-nanotime");

    public abstract Worker createWorker();

    public Disposable scheduleDirect(Runnable runnable) {
        return schedule(runnable);
    }

    static {
        Long.getLong("rx2.scheduler.drift-tolerance", 15L).longValue();
    }

    public Disposable schedule(Runnable runnable) {
        Worker createWorker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, createWorker);
        // Only the NANOSECONDS unit is passed, with no delay value.
        createWorker.scheduleTask(scheduledRunnable, TimeUnit.NANOSECONDS);
        return scheduledRunnable;
    }

    public static abstract class Worker implements Disposable {
        public void schedule(Runnable runnable) {
            scheduleTask(runnable, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable scheduleTask(Runnable runnable, TimeUnit timeUnit);

        public static long now() {
            if (!Scheduler.USE_NANOTIME) {
                return System.currentTimeMillis();
            }
            // Nanoseconds divided by 1,000,000, so both clocks return milliseconds; nanoTime has
            // no fixed origin, so these values only make sense as differences.
            return System.nanoTime() / 1000000;
        }
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {
        public Thread runnerThread;
        public final Runnable task;
        public final Worker worker;

        public ScheduledRunnable(Runnable runnable, Worker worker2) {
            this.task = runnable;
            this.worker = worker2;
        }

        @Override // java.lang.Runnable
        public void run() {
            // The running thread is recorded so dispose can tell when it is called from inside the
            // task.
            this.runnerThread = Thread.currentThread();
            try {
                this.task.run();
            } finally {
                // The finally block disposes even when the task throws, and runnerThread is
                // cleared afterwards.
                dispose();
                this.runnerThread = null;
            }
        }

        @Override // unnamed.Disposable
        public void dispose() {
            // From the running thread with a ScheduledExecutorWorker, the executor is shut down
            // once, guarded by its shutdown flag, instead of calling dispose on the worker; any
            // other thread or worker type gets worker.dispose().
            if (this.runnerThread != Thread.currentThread() || !(this.worker instanceof ScheduledExecutorWorker)) {
                this.worker.dispose();
                return;
            }
            ScheduledExecutorWorker scheduledExecutorWorker = (ScheduledExecutorWorker) this.worker;
            if (!scheduledExecutorWorker.shutdown) {
                scheduledExecutorWorker.shutdown = true;
                scheduledExecutorWorker.executor.shutdown();
            }
        }
    }
}
