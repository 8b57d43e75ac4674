package unnamed;

import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;

/**
 * Runs after the feed's first layout, when the floating header has its height: the list gets a
 * spacer of that height at its top.
 */
public final class PostLayoutRunnable implements Runnable {
    public final WbAllListActivity activity;
    public final int kind;

    public PostLayoutRunnable(WbAllListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WbAllListActivity.addHeaderSpacer(activity);
    }
}
