/*
 * Cancellation exception that holds a message and a TimedJob as parentJob; the field is transient,
 * so it is not serialized.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ScopeCancellationException extends CancellationException {
    public final transient JobHandle parentJob;

    public ScopeCancellationException(String str, TimedJob timedJob) {
        super(str);
        this.parentJob = timedJob;
    }
}
