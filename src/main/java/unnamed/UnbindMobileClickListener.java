package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The mobile sheet's "unbind": the sheet closes and the unbind confirm opens.
 */
public final class UnbindMobileClickListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;
    public final int kind;

    public UnbindMobileClickListener(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.mMobileSheet.dismiss();
        activity.showUnbindDialog(0);
    }
}
