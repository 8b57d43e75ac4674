/*
 * On click, UserInfoEditActivity's updateStatusSelection(1, true) runs, selecting the second
 * status; Select1ClickListener does the same for index 0.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The tick of the second status (invisible) chooses it too.
 */
public final class Select2ClickListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;
    public final int kind;

    public Select2ClickListener(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.updateStatusSelection(1, true);
    }
}
