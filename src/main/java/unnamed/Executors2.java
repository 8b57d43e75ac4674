package unnamed;

import java.util.concurrent.Executor;

public final class Executors2 {
    // Posts the task to the main thread handler
    public static final Executor mainExecutor = new Executor() {
        // Execution is always deferred to the main handler, even when called on the main thread.
        public final void execute(Runnable command) { ListUtils2.mainHandler().post(command); }
    };

    // Runs the task on the calling thread
    public static final Executor directExecutor = new Executor() {
        // Runs synchronously, so exceptions reach the caller.
        public final void execute(Runnable command) { command.run(); }
    };
}
