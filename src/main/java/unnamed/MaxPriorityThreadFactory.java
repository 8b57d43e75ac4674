/*
 * Thread factory that gives every new thread the same fixed name and Thread.MAX_PRIORITY,
 * returning the thread without starting it.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class MaxPriorityThreadFactory implements ThreadFactory {

    public final String threadName;

    public MaxPriorityThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, threadName);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
