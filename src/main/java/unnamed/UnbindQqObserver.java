/*
 * Observer that calls UserInfoEditActivity.onUnbindSuccess(1) for each value it receives, whether
 * true, false or null, since the Boolean is never read.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * QQ was unbound.
 */
public final class UnbindQqObserver implements Observer<Boolean> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public UnbindQqObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean value) {
        activity.onUnbindSuccess(1);
    }
}
