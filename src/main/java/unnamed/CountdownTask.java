package unnamed;

import com.peltavan.android.full.user.main.ui.activity.LoginActivity;

import java.lang.ref.WeakReference;

/**
 * One second of the SMS code countdown: it ticks the login screen, which posts it again until
 * zero. The screen is held weakly.
 */
public final class CountdownTask implements Runnable {
    public final WeakReference<LoginActivity> activityRef;

    public CountdownTask(LoginActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        LoginActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.updateCountdown();
        }
    }
}
