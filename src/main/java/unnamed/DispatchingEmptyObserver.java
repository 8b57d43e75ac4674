package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.MyFriendListActivity;

/**
 * MyFriendListActivity reached the end of its friends (kind 1): the tip is shown and the list
 * stops loading.
 */
public final class DispatchingEmptyObserver implements Observer<Boolean> {
    public final MyFriendListActivity activity;
    public final int kind;

    public DispatchingEmptyObserver(MyFriendListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean noMore) {
        activity.showMsg(R.string.common_none_more_data);
        activity.updateListViewData(activity.viewModel.dataList, true);
    }
}
