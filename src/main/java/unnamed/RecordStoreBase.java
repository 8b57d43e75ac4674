package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's record stores (listeners, call records, reports): their database work runs
 * one task at a time on the stores' own background thread.
 */
public abstract class RecordStoreBase {
    private static final ExecutorService STORE_THREAD = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        STORE_THREAD.execute(task);
    }
}
