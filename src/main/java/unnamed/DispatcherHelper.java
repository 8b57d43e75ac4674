/*
 * Returns a TaskDispatcher for an Executor. A DispatchingExecutor hands back the dispatcher it
 * already holds, so no extra wrapper layer is added. Any other executor, including null, is
 * wrapped in a new ExecutorTaskDispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherHelper {
    public static final DispatcherHelper instance = new DispatcherHelper();

    public static final TaskDispatcher asDispatcher(Executor executor) {
        Object obj;
        if (executor instanceof DispatchingExecutor) {
            obj = (DispatchingExecutor) executor;
        } else {
            obj = null;
        }
        DispatchingExecutor wrapped = (DispatchingExecutor) obj;
        if (wrapped != null) {
            return wrapped.dispatcher;
        }
        return new ExecutorTaskDispatcher(executor);
    }
}
