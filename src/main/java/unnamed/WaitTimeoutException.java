/*
 * Cancellation carrying a timeout message in milliseconds. fillInStackTrace installs
 * ComposeUtilsKt.emptyTraceCopy instead of capturing the current stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class WaitTimeoutException extends CancellationException {
    public WaitTimeoutException(long timeMillis) {
        super("Timed out waiting for " + timeMillis + " ms");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(ComposeUtilsKt.emptyTraceCopy);
        return this;
    }
}
