/*
 * When the QQ binding result arrives, the activity's user record is flagged as QQ-bound. The
 * flagged record is saved to UserConfigStore and the profile redrawn. The emitted Boolean itself
 * is not examined.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * QQ was bound: the stored user is marked bound and the page redrawn.
 */
public final class BindQqObserver implements Observer<Boolean> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public BindQqObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean value) {
        // If the page holds no user yet, it falls back to the stored session. If nothing is stored
        // either, no flag is set and nothing is saved.
        if (activity.mUserInfo == null) {
            activity.mUserInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        }
        if (activity.mUserInfo != null) {
            activity.mUserInfo.setBandQq(1);
            UserConfigStore.getInstance().save(activity.mUserInfo);
            activity.refreshUserInfo();
        }
    }
}
