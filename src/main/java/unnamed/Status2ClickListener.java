/*
 * A click calls the edit screen's updateStatusSelection with index 1 and true;
 * Status1ClickListener differs only in passing 0.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The status dialog's second status (invisible) is chosen and saved.
 */
public final class Status2ClickListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;
    public final int kind;

    public Status2ClickListener(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Index 1 is the second entry, and the clicked view does not change it.
        activity.updateStatusSelection(1, true);
    }
}
