package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The server took the online status: the user (and the listener profile) keep it and the row shows it.
 */
public final class InvisibleObserver implements Observer<Integer> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public InvisibleObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Integer value) {
        UserInfo userInfo = activity.mUserInfo;
        if (userInfo == null) {
            return;
        }
        userInfo.setInvisible(value);
        if (userInfo.getListener() != null) {
            userInfo.getListener().setInvisible(value);
        }
        UserConfigStore.getInstance().save(userInfo);
        activity.updateStatusText();
    }
}
