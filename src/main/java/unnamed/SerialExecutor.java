/*
 * Keeps a required executor, checked for null through getClass, together with an empty task deque.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor {
    public final Executor executor;

    public final ArrayDeque tasks;

    public SerialExecutor(Executor executor) {
        executor.getClass();
        this.executor = executor;
        this.tasks = new ArrayDeque();
    }
}
