package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.MyFriendListActivity;

/**
 * MyFriendListActivity's first page failed (kind 1): the load error is shown with its message.
 */
public final class DispatchingLoadingObserver implements Observer<String> {
    public final MyFriendListActivity activity;
    public final int kind;

    public DispatchingLoadingObserver(MyFriendListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String message) {
        activity.showLoadError(message);
    }
}
