/*
 * Runs IO work on one daemon thread named "app-db-io", and as a Runnable carries one of three jobs
 * chosen by type. runIo runs a task at once when called from that thread and otherwise queues it.
 * Tasks queued from other threads therefore run one at a time, in submission order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskRunner extends IoComponent implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The thread is a daemon, so a pending task does not keep the process alive, and a single
     * thread keeps queued tasks in order.
     */
    public static final ExecutorService IO_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "app-db-io");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Runs the task directly when already on the IO thread, otherwise queues it there. */
    public static void runIo(Runnable runnable) {
        // The check matches by thread name alone. Running inline here means a task started from
        // the IO thread does not wait until the current task finishes.
        if ("app-db-io".equals(Thread.currentThread().getName())) {
            try {
                runnable.run();
                return;
            } catch (Throwable error) {
                String message = new StringBuilder("runIo inline failed: ").append(error.getMessage()).toString();
                ThreadPoolExecutor threadPoolExecutor = LogWriter.executor;
                TextUtils.isEmpty(message);
                return;
            }
        }
        IO_EXECUTOR.execute(new IoTask(runnable, 0));
    }

    public TaskRunner() {
        super(0);
        this.type = -1;
        this.target = null;
    }

    public TaskRunner(Object obj, int i) {
        super(0);
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Type 0 dispatches the target list with code 4, and type 1 starts the session for the
        // target Context. Any other type treats target as a TaskRegistry and runs every
        // PendingTask in its map, doing nothing when the map is null.
        switch (this.type) {
            case 0:
                ListDispatcher.dispatch(4, (ArrayList) this.target);
                break;
            case 1:
                SessionManager.start((Context) this.target);
                break;
            default:
                AbstractMap map = ((TaskRegistry) this.target).tasks;
                if (map != null) {
                    for (PendingTask task : (Collection<PendingTask>) map.values()) {
                        task.execute();
                    }
                }
                break;
        }
    }
}
