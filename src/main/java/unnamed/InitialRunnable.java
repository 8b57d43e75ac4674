package unnamed;

import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * Posted on a list when its first page is asked for: brings the list back to its top.
 */
public final class InitialRunnable implements Runnable {
    public final BaseActivity activity;

    public InitialRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onScrollToTop();
    }
}
