package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * Kind 1: a further page of a post feed came back empty. Other kinds: a request of the feed failed with this message.
 */
public final class StateCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public StateCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1:
                WbListUpdates.noMore(activity, (Boolean) value);
                return;
            default:
                activity.endRefreshing();
                if (value != null) {
                    activity.showMsg((String) value);
                }
        }
    }
}
