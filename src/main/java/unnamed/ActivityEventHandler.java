package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;

/**
 * kind selects which activity subclass is expected. A mismatch throws ClassCastException at the
 * cast, even though only base methods are called afterwards.
 */
public final class ActivityEventHandler implements Observer<Object> {
    public final int kind;
    public final BaseActivity activity;

    public ActivityEventHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity=activity;
    }

    @Override
    public final void onChanged(Object obj) {
        final int kind=this.kind;
        final BaseActivity activity=this.activity;
        switch (kind) {
            // Any kind other than 0 or 1 lands here and expects the incoming object to be a post
            // id.
            default:
                BaseWithListViewActivity baseWithListViewActivity = (MyWbListActivity) activity;
                String string = ((String) obj);
                int i = MyWbListActivity.DEFAULT_POSITION;
                for (int i2 = 0; i2 < baseWithListViewActivity.simpleAdapter.items.size(); i2++) {
                    // Removes only the first post whose id matches, then redraws. An id with no
                    // match changes nothing.
                    if (string.equals(((CommunityPost) baseWithListViewActivity.simpleAdapter.items.get(i2)).getId())) {
                        baseWithListViewActivity.simpleAdapter.removeAt(i2);
                        baseWithListViewActivity.simpleAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;
            case 1:
                BaseActivity listenerUserInfoEditActivity = (ListenerUserInfoEditActivity) activity;
                Integer intValue = ((Integer) obj);
                int i3 = ListenerUserInfoEditActivity.DEFAULT_VALUE;
                // A null message id is ignored. Otherwise the integer is passed to showMsg.
                if (intValue == null) {
                    return;
                }
                listenerUserInfoEditActivity.showMsg(intValue.intValue());
                return;
            case 0:
                BaseActivity addExternalPlatActivity = (AddExternalPlatActivity) activity;
                Integer intValue2 = ((Integer) obj);
                int i4 = AddExternalPlatActivity.DEFAULT_TYPE;
                // Same null rule as case 1, for AddExternalPlatActivity.
                if (intValue2 == null) {
                    return;
                }
                addExternalPlatActivity.showMsg(intValue2.intValue());
        }
    }
}
