/*
 * Gives each new worker a shared thread factory named RxNewThreadScheduler, whose priority comes
 * from the rx2.newthread-priority system property, defaults to 5 and is clamped to 1..10, so 20
 * becomes 10.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {
    public static final NamedThreadFactory THREAD_FACTORY;
    public final ThreadFactory threadFactory = NewThreadScheduler.THREAD_FACTORY;

    static {
        int max = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue()));
        THREAD_FACTORY = new NamedThreadFactory("RxNewThreadScheduler", max, false);
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new ScheduledExecutorWorker(this.threadFactory);
    }
}
