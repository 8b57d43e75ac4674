/*
 * Hands each task to the executor of AppContainer's delegate, fetched anew on every call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AppExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        AppContainer.getInstance().delegate.executor.execute(runnable);
    }
}
