package unnamed;

import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;

import android.view.View;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserNotesActivity;

/**
 * Click handler that closes a popup and opens the notes editor for the user shown on the detail
 * screen.
 */
public final class NoteSubmitListener implements View.OnClickListener {
   public final PopupWindow popupWindow;
   public final NormalUserDetailActivity activity;

   public NoteSubmitListener(PopupWindow popupWindow, NormalUserDetailActivity activity) {
      this.popupWindow = popupWindow;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int defaultIndex = NormalUserDetailActivity.defaultIndex;
      // The popup is dismissed before the new screen starts.
      this.popupWindow.dismiss();
      NormalUserDetailActivity detail = this.activity;
      String userId = detail.userId;
      BaseFriendEntity userInfo = detail.userInfo;
      String name;
      // With no user info loaded, the name is null and becomes an empty string below.
      if (userInfo != null) {
         name = userInfo.getBackupName();
      } else {
         name = null;
      }

      if (name == null) {
         name = "";
      }

      // Read again from the activity rather than reused, so that both values come from the current
      // userInfo.
      userInfo = detail.userInfo;
      String note;
      if (userInfo != null) {
         note = userInfo.getBackupInfo();
      } else {
         note = null;
      }

      // Mode 1 is passed together with the user id. A missing note or name reaches the editor as
      // an empty string, never as null.
      UserNotesActivity.UserNotesLauncher.INSTANCE.start(1, userId, name, note != null ? note : "");
   }
}
