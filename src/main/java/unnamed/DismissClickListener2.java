package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

public final class DismissClickListener2 implements View.OnClickListener {
    public final UserInfoEditActivity activity;

    public DismissClickListener2(UserInfoEditActivity userInfoEditActivity) {
        this.activity = userInfoEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mCityDialog.dismiss();
    }
}
