/*
 * Runnable that applies a captured enabled flag to the activity's proctor mode by calling
 * updateProctorMode when it runs.
 */
package unnamed;

import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

public final class ProctorModeRunnable implements Runnable {
    public final ProctorModeActivity activity;
    public final boolean enabled;

    public ProctorModeRunnable(ProctorModeActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.updateProctorMode(enabled);
    }
}
