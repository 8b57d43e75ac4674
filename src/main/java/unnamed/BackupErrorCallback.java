package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Error half of BackupJsonBuilder.collectImMessages: the first failure is kept for the waiting
 * thread to rethrow, the remaining history loads are cancelled and the wait is released.
 */
public final class BackupErrorCallback {
    public final AtomicReference loadError;
    public final AtomicBoolean cancelled;
    public final CountDownLatch latch;

    public BackupErrorCallback(AtomicReference loadError, AtomicBoolean cancelled, CountDownLatch latch) {
        this.loadError = loadError;
        this.cancelled = cancelled;
        this.latch = latch;
    }

    public final void handle(Exception error) {
        this.loadError.compareAndSet(null, error);
        this.cancelled.set(true);
        this.latch.countDown();
    }
}
