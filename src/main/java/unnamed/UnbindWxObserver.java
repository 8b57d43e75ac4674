/*
 * Observer that calls UserInfoEditActivity.onUnbindSuccess(3) for each value it receives, whether
 * true, false or null, because the Boolean is never read.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * WeChat was unbound.
 */
public final class UnbindWxObserver implements Observer<Boolean> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public UnbindWxObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean value) {
        activity.onUnbindSuccess(3);
    }
}
