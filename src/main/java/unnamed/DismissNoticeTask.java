/*
 * Runnable that dismisses the notice popup of a weakly held activity, and does nothing once that
 * activity has been collected.
 */
package unnamed;

import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.lang.ref.WeakReference;

public final class DismissNoticeTask implements Runnable {

    public WeakReference<BaseActivity> activityRef;

    @Override
    public void run() {
        BaseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.dismissNoticePop();
    }
}
