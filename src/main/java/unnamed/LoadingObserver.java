package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity;

import java.util.ArrayList;

/**
 * Follows a view model's loading flag. On the short-video list TRUE means a further page came
 * back empty: there is no more to load. On another list screen TRUE ends a load that brought
 * nothing new: the rows stay and the refresh or load-more state stops. Elsewhere FALSE dismisses
 * the loading dialog and anything else (TRUE or an event) shows it.
 */
public final class LoadingObserver implements Observer<Object> {
    public final Object activity;
    public final int type;

    public LoadingObserver(Object activity) {
        this(activity, 0);
    }

    public LoadingObserver(Object activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        if (activity instanceof ShotVideoListActivity) {
            ShotVideoListActivity videoList = (ShotVideoListActivity) activity;
            videoList.endRefreshing();
            if (Boolean.TRUE.equals(value)) {
                videoList.showMsg(R.string.common_none_more_data);
            }
        } else if (activity instanceof BaseWithListViewActivity) {
            BaseWithListViewActivity listActivity = (BaseWithListViewActivity) activity;
            if (Boolean.TRUE.equals(value) && listActivity.adapter != null) {
                listActivity.updateListViewData(new ArrayList(listActivity.adapter.getDataList()));
            }
        } else if (activity instanceof BaseActivity) {
            if (Boolean.FALSE.equals(value)) {
                ((BaseActivity) activity).dismissLoading();
            } else {
                ((BaseActivity) activity).showLoading();
            }
        }
    }
}
