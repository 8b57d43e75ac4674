package unnamed;

import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Hides the message notice of an activity when its time is up; it holds the activity weakly.
 */
public final class NoticeDismissRunnable implements Runnable {
    public WeakReference<BaseActivity> activityRef;

    @Override
    public void run() {
        BaseActivity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            activity.dismissNoticePop();
        }
    }
}
