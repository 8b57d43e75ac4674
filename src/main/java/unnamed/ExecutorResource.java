/*
 * Abstract task dispatcher that can be closed and exposes its Executor.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ExecutorResource extends TaskDispatcher implements Closeable, AutoCloseable {

    static {
        // Touches TaskDispatcher.KEY at class load and throws if it is null.
        TaskDispatcher.KEY.getClass();
    }

    public abstract Executor getExecutor();
}
