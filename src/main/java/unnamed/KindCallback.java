package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * Kind 1: a post was deleted. Other kinds: the like of the post at this position was toggled.
 */
public final class KindCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public KindCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1:
                WbListUpdates.removePost(activity, (Object[]) value);
                return;
            default:
                WbListUpdates.toggleLike(activity, (Integer) value);
        }
    }
}
