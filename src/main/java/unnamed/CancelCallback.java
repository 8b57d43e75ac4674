/*
 * When cancelled, it cancels the job first and then runs the action, always in that order.
 */
package unnamed;

public final class CancelCallback implements CancelSignal.TransitionCancelCallback {
    public final Callbacks job;
    public final CallbackRunnable action;

    public CancelCallback(Callbacks job, CallbackRunnable action) {
        this.job = job;
        this.action = action;
    }

    @Override
    public final void onCancel() {
        job.cancel();
        action.run();
    }
}
