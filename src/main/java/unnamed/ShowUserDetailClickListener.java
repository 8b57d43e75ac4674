/*
 * Click handler that dismisses a popup and then opens the user detail page for the host fragment's
 * expert.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;

public final class ShowUserDetailClickListener implements View.OnClickListener {

    public final PopupWindow popupWindow;

    public final ListenerDetailFragment host;

    public ShowUserDetailClickListener(PopupWindow popupWindow, ListenerDetailFragment listenerDetailFragment) {
        this.popupWindow = popupWindow;
        this.host = listenerDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // The popup is dismissed before the null check, so it closes even when there is no expert.
        this.popupWindow.dismiss();
        BaseFriendEntity baseFriendEntity = this.host.expert;
        if (baseFriendEntity == null) {
            return;
        }
        int i = NormalUserDetailActivity.defaultIndex;
        ((NormalUserDetailActivity.Launcher) null).launch(baseFriendEntity.getFriendId(), true);
    }
}
