/*
 * Runnable that holds its LoginActivity only through a weak reference and calls updateCountdown on
 * it when run. Once the activity has been garbage collected the call is skipped, and a pending
 * task does not keep the activity alive.
 */
package unnamed;

import com.peltavan.android.full.user.main.ui.activity.LoginActivity;

import java.lang.ref.WeakReference;

public final class WeakLoginActivityTask implements Runnable {
    public final WeakReference<LoginActivity> activityRef;

    public WeakLoginActivityTask(LoginActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void run() {
        LoginActivity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        activity.updateCountdown();
    }
}
