/*
 * Delivers one RxJava result to the activity it was built with, chosen by type. Type 0 passes a
 * list to a MyMissionListActivity, and any other type dismisses the loading indicator of a
 * WbPublishActivity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.ui.activity.MyMissionListActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;

import java.util.List;

public final class ActivityResultCallback implements Consumer {

    public final int type;
    public final BaseActivity activity;

    public ActivityResultCallback(BaseActivity userCallRecordListActivity, int types) {
        this.type = types;
        this.activity = userCallRecordListActivity;
    }

    @Override
    public final void accept(Object t1) {
        // activity must match type, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                MyMissionListActivity missionListActivity = (MyMissionListActivity) this.activity;
                List list = (List) t1;
                missionListActivity.updateListViewData(list);
                break;

            default:
                WbPublishActivity wbPublishActivity = (WbPublishActivity) this.activity;
                Boolean booleanValue = (Boolean) t1;
                wbPublishActivity.dismissLoading();
                break;
        }
    }
}
