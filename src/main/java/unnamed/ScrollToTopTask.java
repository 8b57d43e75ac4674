/*
 * Runnable whose action depends on mode: mode 0 calls onResult with an empty string on a
 * MediaFileUtils.PathCallback target, and any other mode smooth-scrolls a
 * NormalUserDetailActivity's recyclerView to position 0.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;

public final class ScrollToTopTask implements Runnable {

    public final int mode;
    public final Object target;

    public ScrollToTopTask(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                ((MediaFileUtils.PathCallback) target).onResult("");
                break;
            default:
                RecyclerView recyclerView = ((NormalUserDetailActivity) target).recyclerView;
                // When the activity's recyclerView is null, nothing happens.
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                    break;
                }
                break;
        }
    }
}
