/*
 * A click calls the edit screen's updateStatusSelection with index 0 and true;
 * Status2ClickListener differs only in passing 1.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The status dialog's first status (online) is chosen and saved.
 */
public final class Status1ClickListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;
    public final int kind;

    public Status1ClickListener(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Whichever view this is set on, the index passed is always 0.
        activity.updateStatusSelection(0, true);
    }
}
