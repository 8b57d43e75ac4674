/*
 * Defers one call, activity.updateState(value), as a Runnable. The activity and the integer are
 * fixed when the task is built, so running it twice repeats the same update.
 */
package unnamed;

import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

public final class ProctorStateUpdateTask implements Runnable {
    public final ProctorModeActivity activity;
    public final int value;

    public ProctorStateUpdateTask(ProctorModeActivity proctorModeActivity, int value) {
        this.activity = proctorModeActivity;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.updateState(this.value);
    }
}
