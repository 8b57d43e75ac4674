package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * Kind 1: the author of the post at this position is no longer followed. Other kinds: a comment was deleted from a post of the feed.
 */
public final class StatusCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public StatusCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1:
                WbListUpdates.setFollowed(activity, (Integer) value, 0);
                return;
            default:
                WbListUpdates.removeComment(activity, (Object[]) value);
        }
    }
}
