/*
 * Forwards each observed value, cast to Boolean, together with the list screen to
 * WbListUpdates.noMore. A value that is not a Boolean throws ClassCastException at the cast.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * A further page of a post feed came back empty.
 */
public final class LoadingCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public LoadingCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        WbListUpdates.noMore(activity, (Boolean) value);
    }
}
