package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.ArrayList;

/**
 * Follows a view model's loading flag. On a list screen TRUE ends a load that brought nothing new:
 * the rows stay and the refresh or load-more state stops. Elsewhere TRUE shows the loading dialog
 * and FALSE dismisses it.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final BaseActivity activity;
    public final int type;

    public LoadingObserver(BaseActivity activity) {
        this(activity, 0);
    }

    public LoadingObserver(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(Boolean value) {
        if (activity instanceof BaseWithListViewActivity) {
            BaseWithListViewActivity listActivity = (BaseWithListViewActivity) activity;
            if (Boolean.TRUE.equals(value) && listActivity.adapter != null) {
                listActivity.updateListViewData(new ArrayList(listActivity.adapter.getDataList()));
            }
        } else if (Boolean.TRUE.equals(value)) {
            activity.showLoading();
        } else {
            activity.dismissLoading();
        }
    }
}
