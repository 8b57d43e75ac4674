/*
 * Executor that runs tasks by posting them to an Android Handler, so each task runs on that
 * handler's thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Throws NullPointerException for a null task before anything is posted.
        runnable.getClass();
        Handler handler = this.handler;
        // Handler.post returns false when the looper is quitting, and that case is reported as a
        // rejected execution.
        if (!handler.post(runnable)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
