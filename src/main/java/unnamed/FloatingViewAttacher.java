package unnamed;

import android.app.Activity;

/**
 * Moves the floating bubble into the given activity once the current frame is done.
 */
public final class FloatingViewAttacher implements Runnable {
    public final ActivityLifecycleHelper helper;
    public final Activity activity;

    public FloatingViewAttacher(ActivityLifecycleHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        helper.updateFor(activity);
        helper.show();
    }
}
