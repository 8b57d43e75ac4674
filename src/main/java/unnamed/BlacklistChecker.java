/*
 * Decides whether the stored session user may apply for a consult. It denies when no user loads,
 * allows when the user's block-list count is below 10, and otherwise shows a dialog with the count
 * and denies.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

public final class BlacklistChecker {
    public static final boolean canApplyConsult(Activity activity) {
        UserInfo user = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        if (user == null) {
            TextUtils.isEmpty("check: user is null, deny");
            return false;

        } else {
            int black = user.getBlackListCount();
            String msg = "check uid=" + user.getUserId() + " black=" + black;
            TextUtils.isEmpty(msg);

            // The limit is exclusive: a count of 9 returns true, while 10 or more shows the dialog
            // and returns false.
            if (black < 10) {
                return true;
            } else {
                ComposeDialog dialog = new ComposeDialog(activity);

                dialog.setTitleText("无法申请咨询师：\n• 被拉黑次数过多（已达 " + black + "");
                dialog.okListener = new EmptyOkClickListener();
                dialog.show();
                return false;
            }
        }
    }
}
