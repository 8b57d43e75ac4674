/*
 * Blocking shutdown helper whose wait survives interrupts and restores the interrupt flag
 * afterwards.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdown {

    /**
     * Shuts down an {@link ExecutorService} and waits for it to be terminated.
     */
    public static void shutdownAndAwait(ExecutorService executor) {
        final boolean isTerminated;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && executor == ForkJoinPool.commonPool()) {
            // The common pool is left running on API 24 and above.
            isTerminated = true;
        } else {
            isTerminated = executor.isTerminated();
        }

        if (!isTerminated) {
            executor.shutdown();
            boolean interrupted = false;
            // Waits in one-day slices until termination is reported; an interrupt does not end the
            // wait.
            while (true) {
                try {
                    if (executor.awaitTermination(1, TimeUnit.DAYS)) {
                        break;
                    }
                } catch (InterruptedException _e) {
                    // The first interrupt escalates to shutdownNow, which tries to stop running
                    // tasks and drops queued ones. Later interrupts just loop again.
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // Re-sets the interrupt swallowed above, so callers still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
