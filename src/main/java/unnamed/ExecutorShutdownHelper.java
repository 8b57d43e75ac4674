/*
 * Shuts down a ManagedExecutor, except that on API levels above 23 the shared ForkJoinPool common
 * pool is left running.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ForkJoinPool;

public final class ExecutorShutdownHelper {
    public static void shutdownNonCommonPool(ManagedExecutor executor) {
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
            return;
        }
        executor.shutdown();
    }
}
