/*
 * Runs a DataLoadTask on whatever thread runs this object, then posts the result to a
 * ResultConsumer through the handler; a task that throws delivers null.
 */
package unnamed;

import android.os.Handler;

public final class AsyncCallbackRunner<T> implements Runnable {
    public DataLoadTask task;
    public ResultConsumer callback;
    public Handler handler;

    @Override
    public final void run() {
        Object result = null;
        try {
            result = task.call();
        } catch (Exception unused) {
        }
        ResultConsumer callback = this.callback;
        handler.post(new CallbackPoster(callback, result));
    }
}
