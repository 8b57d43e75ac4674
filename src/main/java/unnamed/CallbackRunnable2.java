/*
 * Resumes the held continuation with Unit through resumeOn on the held dispatcher each time it is
 * run.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final TaskDispatcher value;
    public final Continuation2 handler;

    public CallbackRunnable2(TaskDispatcher dispatcher, Continuation2 continuation) {
        this.value = dispatcher;
        this.handler = continuation;
    }

    @Override
    public final void run() {
        this.handler.resumeOn(this.value, Unit.INSTANCE);
    }
}
