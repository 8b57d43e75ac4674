package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * The post was loaded: the whole page is drawn from it, a "see more" shows when some comments are still folded, and a comment named by the notice is scrolled to.
 */
public final class WbInfoObserver implements Observer<WeiboPost> {
    public final WbDetailActivity activity;
    public final int kind;

    public WbInfoObserver(WbDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(WeiboPost value) {
        if (value == null) {
            return;
        }
        activity.wbInfo = value;
        activity.bindData();
        if (value.hasMoreComments()) {
            activity.seeMoreButton.setVisibility(android.view.View.VISIBLE);
        }
        activity.refreshReplyTarget();
    }
}
