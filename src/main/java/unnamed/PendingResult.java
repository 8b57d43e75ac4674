package unnamed;

/*
 * PendingResult represents an asynchronous task that returns a result.
 */
public abstract class PendingResult<TResult>
{
    /**
     * Checks if this asynchronous task is completed.
     */
    public abstract boolean isComplete();

    /**
     * Gets the result from this asynchronous task.
     */
    public abstract TResult getResult();

    /**
     * True if task was canceled.
     */
    public abstract boolean isCanceled();

    /**
     * The failure when the task did not succeed.
     */
    public abstract Exception getException();
}
