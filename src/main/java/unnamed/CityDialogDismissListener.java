/*
 * Dismisses the activity's mCityDialog on each tap; the field is read at click time, so the dialog
 * must exist before the view can be clicked.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

public final class CityDialogDismissListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;

    public CityDialogDismissListener(UserInfoEditActivity userInfoEditActivity) {
        this.activity = userInfoEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mCityDialog.dismiss();
    }
}
