/*
 * Wires the mobile sheet's change button so that a tap closes the sheet and then starts
 * ChangeMobileActivity.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The mobile sheet's "change": the sheet closes and the change-mobile page opens.
 */
public final class ChangeMobileClickListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;
    public final int kind;

    public ChangeMobileClickListener(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is dismissed before the next page starts, so it is not left open behind that
        // page.
        activity.mMobileSheet.dismiss();
        ChangeMobileActivity.onStartActivity();
    }
}
