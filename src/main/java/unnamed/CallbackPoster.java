/*
 * Runnable that hands one stored result to a ResultConsumer; AsyncCallbackRunner posts it so the
 * consumer runs on the handler's thread.
 */
package unnamed;

public final class CallbackPoster implements Runnable {
    public final ResultConsumer callback;
    public final Object result;

    public CallbackPoster(ResultConsumer callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        this.callback.accept(this.result);
    }
}
