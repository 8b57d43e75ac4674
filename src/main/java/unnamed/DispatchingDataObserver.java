/*
 * Hands each list that arrives on the observed LiveData, unchanged, to MyFriendListActivity's list
 * view, one call per change.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.MyFriendListActivity;

import java.util.List;

/**
 * MyFriendListActivity shows the friends it observes (kind 1).
 */
public final class DispatchingDataObserver implements Observer<List> {
    public final MyFriendListActivity activity;
    public final int kind;

    public DispatchingDataObserver(MyFriendListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List list) {
        // The list is passed on as it is, with no filtering or null check here.
        activity.updateListViewData(list);
    }
}
