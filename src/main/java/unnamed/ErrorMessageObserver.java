package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * An error message from a screen's view model: shown on that screen (an activity, or an MVP view). On the short-video screen a
 * failed load also ends the side list's refresh or load-more.
 */
public final class ErrorMessageObserver implements Observer<String> {
    public final Object target;
    public final int kind;

    public ErrorMessageObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String message) {
        if (target instanceof ExpertShotVideoDetailActivity) {
            ExpertShotVideoDetailActivity activity = (ExpertShotVideoDetailActivity) target;
            if (activity.refreshLayout != null) {
                activity.refreshLayout.finishRefresh();
                activity.refreshLayout.finishLoadMore();
            }
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (target instanceof BaseActivity) {
            ((BaseActivity) target).showMsg(message);
        } else {
            ((IView) target).showMsg(message);
        }
    }
}
