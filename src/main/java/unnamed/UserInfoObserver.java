/*
 * Each user value the edit activity observes is put into its mUserInfo field, and the page is then
 * redrawn through refreshUserInfo.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * UserInfoEditActivity shows the user data it observes.
 */
public final class UserInfoObserver implements Observer<UserInfo> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public UserInfoObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(UserInfo value) {
        activity.mUserInfo = value;
        activity.refreshUserInfo();
    }
}
