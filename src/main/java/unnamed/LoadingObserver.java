package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity;

/**
 * A screen's loading state. On the short-video list, true means a further page came back empty:
 * there is no more to load. Elsewhere an event or true shows the loading view and false hides it.
 */
public final class LoadingObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public LoadingObserver(Object target) {
        this(target, 0);
    }

    public LoadingObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (target instanceof ShotVideoListActivity) {
            ShotVideoListActivity activity = (ShotVideoListActivity) target;
            activity.endRefreshing();
            if (Boolean.TRUE.equals(value)) {
                activity.showMsg(R.string.common_none_more_data);
            }
            return;
        }
        if (target instanceof BaseActivity) {
            if (Boolean.FALSE.equals(value)) {
                ((BaseActivity) target).dismissLoading();
            } else {
                ((BaseActivity) target).showLoading();
            }
        }
    }
}
