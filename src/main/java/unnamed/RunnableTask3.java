/*
 * Runs a ScheduledTask on whatever thread calls run, calling begin and then complete in that
 * order.
 */
package unnamed;

public final class RunnableTask3 implements Runnable {
    public final TaskScheduler.ScheduledTask task;

    public RunnableTask3(TaskScheduler.ScheduledTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        TaskScheduler.ScheduledTask scheduledTask = this.task;
        scheduledTask.begin();
        scheduledTask.complete();
    }
}
