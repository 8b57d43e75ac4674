/*
 * Hands the event's value to WbListUpdates.removeComment as an Object array. kind is stored but
 * never read, and a value of any other type fails the cast.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * A comment was deleted from a post of the feed.
 */
public final class ListCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public ListCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        WbListUpdates.removeComment(activity, (Object[]) value);
    }
}
