/*
 * Runs each task on a thread pool that starts threads on demand and lets idle ones expire.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread pool for IO tasks.
 */
public final class IoExecutor implements Executor {
    public final ThreadPoolExecutor pool;

    public IoExecutor() {
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        String.format("io-pool-%d", Integer.valueOf(0));
        ThreadFactory defaultFactory = Executors.defaultThreadFactory();
        AtomicLong counter = new AtomicLong(0L);
        // The factory wraps the default one and is given the "io-pool-%d" pattern and a counter
        // starting at 0.
        NamedThreadFactory threadFactory = new NamedThreadFactory(defaultFactory, "io-pool-%d", counter, null);
        // A SynchronousQueue stores no tasks. With zero core threads and no upper bound, each task
        // either takes an idle thread or starts a new one, and idle threads end after 60 seconds.
        pool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                queue, threadFactory);
    }

    /**
     * The JVM initialises this holder class on first access, so the instance is built lazily and
     * only once.
     */
    public static final class InstanceHolder {

        public static final IoExecutor instance = new IoExecutor();
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
