/*
 * Click handler for the popup on a user's detail screen. It dismisses the popup and opens the
 * notes screen for that user with mode 2, passing the user id, nickname and remark.
 */
package unnamed;

import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;

import android.view.View;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserNotesActivity;

public final class NotesPopupClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final NormalUserDetailActivity activity;

    public NotesPopupClickListener(PopupWindow popup, NormalUserDetailActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultIndex = NormalUserDetailActivity.defaultIndex;
        popup.dismiss();
        NormalUserDetailActivity activity = this.activity;
        String userId = activity.userId;
        BaseFriendEntity userInfo = activity.userInfo;
        String remark = null;
        String nickname;
        // Missing user info or a missing nickname becomes an empty string, so the launcher never
        // gets a null nickname.
        if (userInfo != null) {
            nickname = userInfo.getNickname();
        } else {
            nickname = null;
        }
        String empty = "";
        if (nickname == null) {
            nickname = "";
        }
        BaseFriendEntity info = activity.userInfo;
        if (info != null) {
            remark = info.getBackupInfo();
        }
        // The remark falls back to an empty string the same way; userId is passed as is.
        UserNotesActivity.UserNotesLauncher.INSTANCE.start(2, userId, nickname, remark != null ? remark : empty);
    }
}
