/*
 * Completes its Task from the producer side: the set methods log a DevLog warning when the task
 * has already completed, while trySetError reports that case as a false return.
 */
package unnamed;

public final class TaskCompletionSource<TResult> {
    public final Task<TResult> taskSource = new Task<>();

    public final void setCancelled() {
        if (!this.taskSource.trySetCancelled()) {
            DevLog.warn("Cannot cancel a completed task.");
        }
    }

    public final void setError(Exception exc) {
        if (!trySetError(exc)) {
            DevLog.warn("Cannot set the error on a completed task.");
        }
    }

    public final void setResult(TResult result) {
        if (!this.taskSource.trySetResult(result)) {
            DevLog.warn("Cannot set the result of a completed task.");
        }
    }

    public final boolean trySetError(Exception exc) {
        Task<TResult> task = this.taskSource;
        // Under the task's lock the first completion wins: it stores the error, wakes threads
        // waiting on the lock and runs continuations before releasing it; later calls return
        // false.
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.error = exc;
                task.lock.notifyAll();
                task.runContinuations();
                return true;
            }
        }
        return false;
    }
}
