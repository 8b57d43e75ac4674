/*
 * Queues log lines on a single-thread pool so each is written off the caller's thread, in the
 * order it was sent; the four methods pick the level: info, debug, warning or error.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's log: one background thread writes each line to the system log, so that callers on
 * the main thread never wait for it.
 */
public final class ExecutorHolder {
    private static final String TAG = "AppLog";

    /**
     * One core and one maximum thread with an unbounded queue: the pool never grows, and queued
     * lines keep their order.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>());
    /**
     * EXECUTOR and getExecutor hand out this same pool, so other work sent there waits behind
     * queued log lines.
     */
    public static final ThreadPoolExecutor EXECUTOR = executor;
    public static final ExecutorHolder instance = new ExecutorHolder();

    private ExecutorHolder() {
    }

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public static void printLog(String message) {
        // String.valueOf logs a null message as the text null.
        executor.execute(() -> Log.i(TAG, String.valueOf(message)));
    }

    public static void logDebug(String message) {
        executor.execute(() -> Log.d(TAG, String.valueOf(message)));
    }

    public static void log(String message, Throwable error) {
        executor.execute(() -> Log.w(TAG, message, error));
    }

    public static void logError(String message, Throwable error) {
        executor.execute(() -> Log.e(TAG, message, error));
    }
}
