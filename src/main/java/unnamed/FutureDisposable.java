/*
 * Holds the Future of a scheduled Runnable in an AtomicReference, with two sentinel futures
 * marking finished and disposed states. setFuture and the dispose method a() race through
 * compareAndSet, so a future installed after disposal is cancelled at once.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    private static final long serialVersionUID = 1811839108042568751L;
    /**
     * Sentinels are distinct FutureTask instances compared only by identity.
     */
    public static final FutureTask<Void> DISPOSED;
    public static final FutureTask<Void> FINISHED;
    public final Runnable task;
    public Thread runner;

    /**
     * Moves the state to DISPOSED unless it is already finished or disposed. It cancels the
     * previous future if there was one, interrupting only when called from a thread other than
     * runner, so a task disposing itself is not interrupted. A lost compareAndSet leaves the state
     * as the winning thread set it.
     */
    @Override
    public final void a() {
        Future future = get();
        if (future != FINISHED && future != DISPOSED) {
            if (compareAndSet(future, DISPOSED) && future != null) {
                future.cancel(this.runner != Thread.currentThread());
            }
        }
    }

    static {
        EmptyRunnable2.EmptyTask emptyRunnable = EmptyRunnable2.EMPTY_RUNNABLE;
        FINISHED = new FutureTask<>(emptyRunnable, null);
        DISPOSED = new FutureTask<>(emptyRunnable, null);
    }

    public FutureDisposable(Runnable runnable) {
        this.task = runnable;
    }

    public final void setFuture(Future<?> future) {
        Future current;
        // Retries until the compareAndSet succeeds. A FINISHED state ignores the new future, and a
        // DISPOSED state cancels it instead of storing it.
        do {
            current = get();
            if (current == FINISHED) {
                return;
            }
            if (current == DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(current, future));
    }
}
