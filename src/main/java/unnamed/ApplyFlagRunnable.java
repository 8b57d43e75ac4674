/*
 * Runnable that stores a flag on a CallController and, when the flag turns on while the controller
 * is PENDING_OPEN, calls updateState(false).
 */
package unnamed;

public final class ApplyFlagRunnable implements Runnable {
    public final boolean enabled;
    public final CallController target;

    public ApplyFlagRunnable(CallController target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        CallController controller = this.target;
        boolean newFlag = this.enabled;

        controller.enabled = newFlag;
        // Turning the flag off only stores it; no state update follows.
        if (newFlag && controller.state == CallController.State.PENDING_OPEN) {
            controller.updateState(false);
        }
    }
}
