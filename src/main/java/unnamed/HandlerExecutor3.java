/*
 * Executor that runs each command on the Handler's thread by posting it; Handler.post returns
 * false once the looper is quitting, which becomes a RejectedExecutionException instead of a
 * silently dropped command.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor3 implements Executor {
    public final Handler handler;

    public HandlerExecutor3(Handler handler) {
        this.handler = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        if (this.handler.post(command)) {
            return;
        }
        throw new RejectedExecutionException(this.handler + " is shutting down");
    }
}
