/*
 * Observer that forwards each emitted value, cast to a List, to the list-view update method of the
 * activity it was built with. The type value picks which concrete activity class that activity is
 * cast to.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.ExternalPlatListActivity;
import com.peltavan.android.full.user.mine.ui.activity.SearchSchoolActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;

/**
 * 拉取列表之后的结果回调. Activity 必须实现 {@link BaseWithListViewActivity}
 *
 */
public final class ActivityListCallback implements androidx.lifecycle.Observer<Object> {

    /**
     * Picks the cast used in onDataLoaded: 0 means ExternalPlatListActivity, and any other value
     * means SearchSchoolActivity. It must match the activity's real class, or the cast throws
     * ClassCastException.
     */
    public final int type;
    /**
     * activity 引用
     */
    public final BaseWithListViewActivity activity;

    /**
     * 用来获取当前Activity的引用
     *
     * @param activity
     */
    public ActivityListCallback(BaseWithListViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        onDataLoaded(t);
    }

    public void onDataLoaded(Object t) {
        switch (type) {
            case 0:
                ((ExternalPlatListActivity) activity).updateListViewData((List) t);
                break;
            default:
                ((SearchSchoolActivity) activity).updateListViewData((List) t);
                break;
        }
    }
}
