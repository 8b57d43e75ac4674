/*
 * Dismisses whichever mStatusDialog the activity holds at the moment of the tap, so the dialog
 * must have been created before this button is clickable.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The status dialog's close button.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;

    public CloseClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.mStatusDialog.dismiss();
    }
}
