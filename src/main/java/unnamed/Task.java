/*
 * A completable task that holds a result, an error or a cancelled flag, all guarded by one lock
 * object. trySetResult, trySetCancelled and forError complete a task only once, wake waiters with
 * notifyAll and run the queued continuations, after which the list is dropped. continueWith and
 * continueWithTask either queue a record or, if the task is already complete, post the
 * continuation straight to the UI thread executor. callAsync runs a callable on a given executor
 * and returns a completion source's task.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class Task<TResult> {
    public static final ExecutorService BACKGROUND_EXECUTOR = ExecutorProvider.INSTANCE.background;
    public static final ExecutorProvider.MainThreadExecutor UI_THREAD_EXECUTOR;
    public static final Task<Boolean> FALSE_TASK;
    public static final Task<Boolean> TRUE_TASK;
    public boolean cancelled;
    public boolean completed;
    public ArrayList continuations = new ArrayList<>();
    public Exception error;
    public final Object lock = new Object();
    public TResult result;

    static {
        ExecutorProvider provider = ExecutorProvider.INSTANCE;
        UI_THREAD_EXECUTOR = provider.uiThread;
        DefaultExecutors.ImmediateExecutor immediateExecutor = DefaultExecutors.INSTANCE.immediate;
        new Task<>(null);
        // These are created already completed, because the Boolean constructor calls trySetResult.
        TRUE_TASK = new Task<>(Boolean.TRUE);
        FALSE_TASK = new Task<>(Boolean.FALSE);
        new Task<>(0);
    }

    public Task(Boolean bool) {
        trySetResult((TResult) bool);
    }

    public static Task callAsync(Callable callable, Executor executor) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        try {
            // If the executor throws while accepting the runnable, the error is wrapped in
            // ExecutorRuntimeException and set on the returned task instead of propagating.
            executor.execute(new TaskCallRunnable(taskCompletionSource, callable));
        } catch (Exception e) {
            taskCompletionSource.setError(new ExecutorRuntimeException(e));
        }
        return taskCompletionSource.taskSource;
    }

    public static <TResult> Task<TResult> forError(Exception exc) {
        Task task = new Task<>();
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.error = exc;
                // notifyAll wakes threads blocked in waitForCompletion before the continuations
                // run.
                task.lock.notifyAll();
                task.runContinuations();
                return task;
            }
        }
        DevLog.warn("Cannot set the error on a completed task.");
        return null;
    }

    public final void continueWith(Continuation continuation) {
        ExecutorProvider.MainThreadExecutor executor = UI_THREAD_EXECUTOR;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        boolean isCompleted;
        synchronized (this.lock) {
            // The check and the enqueue happen under the same lock that completion takes. A
            // continuation is therefore either queued before runContinuations drops the list or
            // dispatched directly below.
            isCompleted = isCompleted();
            if (!isCompleted) {
                this.continuations.add(new ContinuationRecord(taskCompletionSource, continuation, executor));
            }
        }
        // Dispatch happens outside the lock. A failure in the executor is stored on the new
        // completion source and is not thrown.
        if (isCompleted) {
            try {
                executor.execute(new ContinuationRunnable(taskCompletionSource, continuation, this));
            } catch (Exception e) {
                taskCompletionSource.setError(new ExecutorRuntimeException(e));
            }
        }
    }

    public final void continueWithTask(Continuation continuation) {
        ExecutorProvider.MainThreadExecutor executor = UI_THREAD_EXECUTOR;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        boolean isCompleted;
        synchronized (this.lock) {
            isCompleted = isCompleted();
            if (!isCompleted) {
                this.continuations.add(new ContinuationTaskRecord(taskCompletionSource, continuation, executor));
            }
        }
        if (isCompleted) {
            try {
                executor.execute(new ContinuationTaskRunnable(taskCompletionSource, continuation, this));
            } catch (Exception e) {
                taskCompletionSource.setError(new ExecutorRuntimeException(e));
            }
        }
    }

    public final Exception getError() {
        Exception exc;
        synchronized (this.lock) {
            exc = this.error;
        }
        return exc;
    }

    public final TResult getResult() {
        TResult tresult;
        synchronized (this.lock) {
            tresult = this.result;
        }
        return tresult;
    }

    public final boolean isCancelled() {
        boolean z;
        synchronized (this.lock) {
            z = this.cancelled;
        }
        return z;
    }

    public final boolean isCompleted() {
        boolean z;
        synchronized (this.lock) {
            z = this.completed;
        }
        return z;
    }

    public final boolean isFaulted() {
        boolean z;
        synchronized (this.lock) {
            // getError takes the lock again while it is already held, and Java monitors are
            // reentrant, so this does not block.
            z = getError() != null;
        }
        return z;
    }

    /**
     * Calls then on each queued entry, in list order, with this task while the lock is held,
     * wrapping checked exceptions in RuntimeException. The first failure stops the loop before the
     * list is set to null. Afterwards the list is null, so adding to it would throw, and the
     * completed check in the continue methods keeps that from happening.
     */
    public final void runContinuations() {
        synchronized (this.lock) {
            ArrayList pending = this.continuations;
            int size = pending.size();
            int index = 0;
            while (index < size) {
                Object item = pending.get(index);
                index++;
                Continuation continuation = (Continuation) item;
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            this.continuations = null;
        }
    }

    public final boolean trySetCancelled() {
        synchronized (this.lock) {
            // Returns false on a completed task, so whichever of result, cancel or error comes
            // first wins.
            if (!this.completed) {
                this.completed = true;
                this.cancelled = true;
                this.lock.notifyAll();
                runContinuations();
                return true;
            }
            return false;
        }
    }

    public final boolean trySetResult(TResult tresult) {
        synchronized (this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.result = tresult;
                this.lock.notifyAll();
                runContinuations();
                return true;
            }
            return false;
        }
    }

    public final void waitForCompletion() throws InterruptedException {
        synchronized (this.lock) {
            // Completion sets completed and calls notifyAll under this same lock, so this check
            // and wait cannot miss it.
            if (!isCompleted()) {
                this.lock.wait();
            }
        }
    }

    /**
     * Starts incomplete, with no result, no error and no cancel flag.
     */
    public Task() {
    }

    /**
     * Any int value yields a task that is already cancelled, and the value itself is ignored.
     */
    public Task(int i) {
        trySetCancelled();
    }

    /** The runnable shape of a task: a plain Task has no work of its own to run. */
    public void execute() {
    }
}
