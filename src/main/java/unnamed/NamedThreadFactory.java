/*
 * Wraps another ThreadFactory and renames each thread it creates by applying nameFormat to the
 * next counter value; it also sets the priority when one is given. Factories that share one
 * AtomicLong draw their numbers from a single sequence.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String nameFormat;
    public final AtomicLong counter;
    public final Integer priority;

    public NamedThreadFactory(ThreadFactory delegate, String nameFormat, AtomicLong counter, Integer priority) {
        this.delegate = delegate;
        this.nameFormat = nameFormat;
        this.counter = counter;
        this.priority = priority;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.delegate.newThread(runnable);
        Object[] objArr = new Object[1];
        // getAndIncrement returns the old value: with format "worker-%d" and counter 3, the thread
        // is named worker-3 and the counter becomes 4.
        objArr[0] = Long.valueOf(this.counter.getAndIncrement());
        newThread.setName(String.format(this.nameFormat, objArr));
        Integer num = this.priority;
        if (num != null) {
            newThread.setPriority(num.intValue());
        }
        return newThread;
    }
}
