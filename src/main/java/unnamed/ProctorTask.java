package unnamed;

import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

/**
 * One runnable shape for two jobs, picked by kind; target's type must match kind or the cast
 * throws. Only kind 0 (the proctor screen's network callback) is built; the other kinds stand in
 * UnreachedDispatchBranches.proctorTaskOther.
 */
public final class ProctorTask implements Runnable {
    public final int kind;
    public final Object target;

    public ProctorTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProctorModeActivity activity = ((NetworkChangeCallback) this.target).activity;
                // Reloads only when a reload was left pending, so repeated network callbacks do
                // nothing extra.
                if (activity.pendingReload) {
                    activity.reload(true);
                }
                return;
        }
    }
}
