package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * The users who like the post changed: the page is drawn again with them.
 */
public final class LikeListObserver implements Observer<java.util.List<UserInfo>> {
    public final WbDetailActivity activity;
    public final int kind;

    public LikeListObserver(WbDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(java.util.List<UserInfo> value) {
        if (activity.wbInfo != null && value != null) {
            activity.wbInfo.setLikeList(value);
            activity.bindData();
        }
    }
}
