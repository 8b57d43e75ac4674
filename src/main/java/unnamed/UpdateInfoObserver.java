package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * A field of the profile was saved: UserInfoEditActivity says so and reloads the data.
 */
public final class UpdateInfoObserver implements Observer<String> {
    public final UserInfoEditActivity activity;
    public final int kind;

    public UpdateInfoObserver(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String value) {
        activity.showMsg(R.string.save_success);
        activity.mViewModel.loadUserInfo();
    }
}
