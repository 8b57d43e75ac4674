/*
 * A click listener for UserInfoEditActivity's mobile sheet; it looks up mMobileSheet on the
 * activity at click time, so it acts on whichever sheet the activity holds then.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The mobile sheet's "cancel" closes it.
 */
public final class MobileSheetCancelListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;
    public final int kind;

    public MobileSheetCancelListener(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.mMobileSheet.dismiss();
    }
}
