/*
 * Observes post deletions and removes the post from the feed by passing the activity and the
 * result array to WbListUpdates.removePost.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * A post of the feed was deleted.
 */
public final class DetailCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public DetailCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be an Object array, such as the [post id] DetailSuccessConsumer posts;
        // anything else fails the cast.
        WbListUpdates.removePost(activity, (Object[]) value);
    }
}
