/*
 * Shuts an executor down and blocks the calling thread until it has terminated.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdowns {

  /** Loops until {@link ExecutorService#awaitTermination} reports termination. */
  public static void shutdownAndAwait(ExecutorService executor) {
    // The common ForkJoinPool is never shut down on API levels above M.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executor == ForkJoinPool.commonPool()) {
      return;
    }
    if (executor.isTerminated()) {
      return;
    }
    executor.shutdown();

    boolean wasInterrupted = false;

    while (true) {
      try {
        if (executor.awaitTermination(1, TimeUnit.DAYS)) {
          break;
        }
      } catch (InterruptedException e) {
        // Only the first interrupt escalates to shutdownNow; later ones just keep waiting.
        if (!wasInterrupted) {
          executor.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      // Restores the interrupt flag that the catch cleared, so callers still see it.
      Thread.currentThread().interrupt();
    }
  }
}
