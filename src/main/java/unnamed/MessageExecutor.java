/*
 * Runs submitted tasks one at a time, in submission order, on a single pool thread, through a
 * lazily created shared instance.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class MessageExecutor implements Executor {
    public static final class SingletonHolder {
        /**
         * Created on first access to SingletonHolder; JVM class initialization makes that
         * thread-safe.
         */
        public static final MessageExecutor instance = new MessageExecutor();
    }

    public final ThreadPoolExecutor threadPool;

    public MessageExecutor() {
        LinkedBlockingQueue<Runnable> shortThreadsWorkQueue = new LinkedBlockingQueue();
        String.format("message-pool-%d", Integer.valueOf(0));
        // One core and one maximum thread with an unbounded queue: extra tasks wait in FIFO order
        // instead of starting more threads.
        this.threadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, shortThreadsWorkQueue, (ThreadFactory)(new NamedThreadFactory(Executors.defaultThreadFactory(), "message-pool-%d", new AtomicLong(0), Integer.valueOf(10))));
    }

    @Override
    public final void execute(Runnable runnable) {
        this.threadPool.execute(runnable);
    }
}
