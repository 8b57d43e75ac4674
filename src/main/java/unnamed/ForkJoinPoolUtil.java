package unnamed;

import android.os.Build;

import java.util.concurrent.ForkJoinPool;

public final class ForkJoinPoolUtil {

    /**
     * Never shuts down the common pool on API above 23; every other executor is shut down.
     */
    public static void shutdownPool(ManagedExecutor pool) {
        if (Build.VERSION.SDK_INT <= 23 || pool != ForkJoinPool.commonPool()) {
            pool.shutdown();
        }
    }
}
