/*
 * Runnable that clears the target's scheduled flag and then runs its update.
 */
package unnamed;

public final class DelayedReset implements Runnable {

    public final ScheduledUpdater target;

    public DelayedReset(ScheduledUpdater runtimeState) {
        super();
        this.target = runtimeState;
    }

    @Override
    public final void run() {
        // The flag is cleared first, so the target no longer reads as scheduled while
        // performUpdate runs.
        target.scheduled = false;
        target.performUpdate();
    }
}
