package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The tip under the first status (online) chooses it too.
 */
public final class StatusTip1ClickListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;

    public StatusTip1ClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateStatusSelection(0, true);
    }
}
