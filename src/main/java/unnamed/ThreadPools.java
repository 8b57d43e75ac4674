/*
 * Holds thread pool sizes computed once from the processor count, and an executor that posts work
 * to the main thread. For example, 4 processors give a core size of 5 and a maximum size of 9.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;

    public final MainThreadExecutor mainExecutor = new MainThreadExecutor();

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }

    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // A new main-looper Handler is made for each call. Commands are queued and run in post
            // order, never inline, even when execute is called on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    }
}
