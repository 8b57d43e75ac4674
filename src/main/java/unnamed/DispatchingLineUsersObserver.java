package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.MyExpertFriendListActivity;

import java.util.List;

/**
 * MyExpertFriendListActivity shows the followed list it observes; null (a failed request) shows
 * the empty tips.
 */
public final class DispatchingLineUsersObserver implements Observer<List<ExpertInfo>> {
    public final MyExpertFriendListActivity activity;
    public final int kind;

    public DispatchingLineUsersObserver(MyExpertFriendListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<ExpertInfo> list) {
        activity.updateListViewData(list);
    }
}
