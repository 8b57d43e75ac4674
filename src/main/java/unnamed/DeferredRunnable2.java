/*
 * Runs one of two deferred actions chosen by kind: kind 0 executes a recording session, and any
 * other kind cancels a pending task's future, interrupting it if it is running.
 */
package unnamed;

public final class DeferredRunnable2 implements Runnable {

    public final Object target;
    public final int kind;

    public DeferredRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // target must hold the type that matches kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((SessionManager.RecordingSession) this.target).execute();
                return;
            default:
                ((PendingTask) this.target).future.cancel(true);
                return;
        }
    }
}
