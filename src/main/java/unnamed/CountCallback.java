/*
 * Observes a feed position and marks the author of the post there as followed by passing flag 1 to
 * WbListUpdates.setFollowed.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * The author of the post at this position is followed now.
 */
public final class CountCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public CountCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be an Integer position, or the cast throws ClassCastException; the
        // unfollow case passes 0 instead of 1.
        WbListUpdates.setFollowed(activity, (Integer) value, 1);
    }
}
