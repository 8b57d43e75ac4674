/*
 * Executor service that runs each task at once on the calling thread, shared as one INSTANCE. It
 * never reports shutdown or termination, shutdown does nothing, and awaitTermination returns true
 * without waiting.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

public final class DirectExecutorService extends AbstractExecutorService implements AutoCloseable {
    public static final DirectExecutorService INSTANCE = new DirectExecutorService();

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return true;
    }

    @Override
    public final void close() {
        ExecutorCloser.close(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }

    @Override
    public final boolean isShutdown() {
        return false;
    }

    @Override
    public final boolean isTerminated() {
        return false;
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final List<Runnable> shutdownNow() {
        // No task is ever queued, so there is never a pending task to hand back.
        return Collections.EMPTY_LIST;
    }
}
