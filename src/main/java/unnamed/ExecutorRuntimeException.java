/*
 * Unchecked wrapper that keeps an exception thrown by an executor as its cause.
 */
package unnamed;

public final class ExecutorRuntimeException extends RuntimeException {
    public ExecutorRuntimeException(Exception exc) {
        super("An exception was thrown by an Executor", exc);
    }
}
