/*
 * Thread factory that gives every thread the same fixed name and the daemon setting chosen at
 * construction.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    public NamedThreadFactory2(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable target) {
        Thread thread = new Thread(target, threadName);
        thread.setDaemon(daemon);
        return thread;
    }
}
