package unnamed;

import android.os.Build;

import java.util.concurrent.ForkJoinPool;

public final class ForkJoinPoolUtil {

    /**
     * Never shuts down the common pool on API above 23; on every other path it shuts down and then
     * throws.
     */
    public static void shutdownPool(ManagedExecutor pool) {
        if (Build.VERSION.SDK_INT <= 23 || pool != ForkJoinPool.commonPool()) {
            pool.shutdown();
            throw null;
        }
    }
}
