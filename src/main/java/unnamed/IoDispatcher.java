/*
 * Dispatcher, shown as Dispatchers.IO by toString, that passes every block to the shared
 * DefaultScheduler's scheduler. limitedParallelism checks the argument and returns this same
 * instance when the limit reaches SchedulerConfig.maxPoolSize. Otherwise it uses the
 * TaskDispatcher default.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override // unnamed.TaskDispatcher
    public final void dispatch(DispatchContext context, Runnable block) {
        DefaultScheduler.INSTANCE.scheduler.dispatchTask(block, true, false);
    }

    @Override // unnamed.TaskDispatcher
    public final TaskDispatcher limitedParallelism(int parallelism) {
        ByteUtils2.checkParallelism(parallelism);
        return parallelism >= SchedulerConfig.maxPoolSize ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
