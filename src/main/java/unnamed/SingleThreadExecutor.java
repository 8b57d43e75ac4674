/*
 * Executor that runs submitted tasks one at a time, in submission order, on a single worker
 * thread; Holder keeps one shared instance.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class SingleThreadExecutor implements Executor {
    public final ThreadPoolExecutor pool;

    /**
     * Holder's instance is created when Holder is first used, by class initialization.
     */
    public static final class Holder {
        public static final SingleThreadExecutor instance = new SingleThreadExecutor();
    }

    public SingleThreadExecutor() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        String nameFormat = "single-pool-%d";
        Object[] args = new Object[]{0};
        String.format(nameFormat, args);
        ThreadFactory baseFactory = Executors.defaultThreadFactory();
        NamedThreadFactory factory = new NamedThreadFactory(baseFactory, nameFormat, new AtomicLong(0L), null);
        // Core and maximum size are both 1 with an unbounded queue, so extra tasks wait in the
        // queue and run one after another. The zero keep-alive does not apply to core threads by
        // default.
        pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue, factory);
    }

    @Override
    public final void execute(Runnable command) {
        pool.execute(command);
    }
}
