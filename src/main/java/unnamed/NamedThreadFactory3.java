/*
 * Thread factory that wraps each task in a FactoryRunnable and names its threads with a prefix and
 * a running number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread工厂
 */

public final class NamedThreadFactory3 implements ThreadFactory {

    public final String namePrefix;

    /**
     * Starts at 1. getAndIncrement keeps the numbers unique across concurrent newThread calls, so
     * prefix io yields io-1, then io-2.
     */
    public final AtomicInteger threadNumber;

    public NamedThreadFactory3(String namePrefix) {
        this.namePrefix = namePrefix;
        this. threadNumber =new AtomicInteger(1);
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        FactoryRunnable threadWrapper = new FactoryRunnable(this, runnable);
        int number = threadNumber.getAndIncrement();
        return new Thread(threadWrapper, namePrefix + "-" + number);
    }
}
