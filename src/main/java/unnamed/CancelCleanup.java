/*
 * Reacts to a context's cancellation request by cancelling the handoff task and then removing it
 * from the owner executor's `pendingTasks`. The removal is made while holding the executor's
 * monitor, the same lock `RetryingProducer` holds when it submits the task.
 */
package unnamed;

public final class CancelCleanup extends ContextCallbacks {
    public final BackgroundHandoffTask task;
    public final RetryingProducer owner;

    public CancelCleanup(BackgroundHandoffTask task2, RetryingProducer owner2) {
        task = task2;
        owner = owner2;
    }

    @Override
    public final void onCancellationRequested() {
        task.cancel();
        SerialExecutor executor = owner.executor;
        BackgroundHandoffTask pending = task;
        synchronized (executor) {
            executor.pendingTasks.remove(pending);
        }
    }
}
