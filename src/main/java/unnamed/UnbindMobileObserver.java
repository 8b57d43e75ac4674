/*
 * Observer that calls UserInfoEditActivity.onUnbindSuccess(0) on every change without reading the
 * Boolean; 0 is the same argument the mobile sheet's click listener gives showUnbindDialog.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The mobile number was unbound.
 */
public final class UnbindMobileObserver implements Observer<Boolean> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public UnbindMobileObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean value) {
        activity.onUnbindSuccess(0);
    }
}
