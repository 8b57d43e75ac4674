/*
 * Observer that forwards a LiveData result to one of two activities chosen by kind. With kind 0 it
 * hands the UserInfo to ListenerApplyActivity; with any other value it ends the
 * MyFriendListActivity refresh using the Boolean.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyFriendListActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

public final class ActivityCallback9 implements Observer<Object> {

  public final int kind;

  public final BaseActivity activity;

  public ActivityCallback9(BaseActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object result) {
    // kind must match the activity passed in, because both branches cast the activity and the
    // result without checking.
    switch (kind) {
      case 0:
        ListenerApplyActivity.applyUserInfo((ListenerApplyActivity) activity, (UserInfo) result);
        break;
      default:
        BaseWithListViewActivity listActivity = (MyFriendListActivity) this.activity;
        Boolean value = (Boolean) result;
        listActivity.finishRefresh(value);
        break;
    }
  }
}
