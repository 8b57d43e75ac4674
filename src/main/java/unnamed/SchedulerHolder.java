/*
 * Holds one Scheduler, built from a WorkerFactory given 1 when the class loads.
 */
package unnamed;

/**
 * 调度器存储类
 */
public final class SchedulerHolder {

    public static final Scheduler DEFAULT_SCHEDULER;

    static {
        WorkerFactory factory = new WorkerFactory(1);
        DEFAULT_SCHEDULER = new Scheduler<>(factory);
    }
}
