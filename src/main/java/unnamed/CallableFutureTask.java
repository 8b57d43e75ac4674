/*
 * Adapts a Runnable to the Callable interface. call records the current thread as the runner, runs
 * the wrapped task, then sets the shared FINISHED marker and clears the runner, and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class CallableFutureTask extends FutureDisposable implements Callable {
    private static final long serialVersionUID = 1811839108042568751L;

    public CallableFutureTask(Runnable runnable) {
        super(runnable);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        FutureTask futureTask = FutureDisposable.FINISHED;

        this.runner = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            // Inside finally, so the finished marker and the cleared runner are set even when the
            // task throws.
            lazySet(futureTask);
            this.runner = null;
        }
        return null;
    }
}
