/*
 * Uses the given UserInfo, or loads the session from UserConfigStore when it is null. Three checks
 * each add one message: a blacklist count of 10 or more, no usable mobile number, and no bound
 * WeChat. An empty list returns true. Otherwise a heading and the messages, one per line, go into
 * a ComposeDialog that is shown, and false is returned.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

// Checks whether the user may apply as a listener and shows the missing requirements otherwise
public final class ListenerGate {
    public static final boolean canAcceptListener(BaseActivity context, UserInfo userInfo) {
        UserInfo user = userInfo != null ? userInfo
                : HmsLogUtils.loadUserSession(UserConfigStore
                        .getInstance());

        // With no user at all, the check fails without showing a dialog.
        if (user == null) {
            ThreadPoolExecutor tag1 = ExecutorHolder.executor;
            TextUtils.isEmpty("check: user is null, deny");
            return false;
        }

        int blackListNum = user.getBlackListCount();
        String userPhone = user.getMobile();
        if (userPhone == null) {
            userPhone = "";
        }
        // A null mobile is treated as empty. Both empty and the literal "0" count as unbound, and
        // any other non-empty string counts as bound.
        boolean hasPhone = !TextUtils.isEmpty(userPhone) && !"0".equals(userPhone);
        boolean hasWx = user.isBandWeixin();
        String userId = user.getUserId();
        int weixinState = user.getBandweixin();

        String checkLog = new StringBuilder("check uid=").append(userId).append(" black=").append(blackListNum).append(" mobile=\"").append(userPhone)
                .append("\" mobileBound=").append(hasPhone).append(" bandweixin=").append(weixinState)
                .append(" wxBound=").append(hasWx).toString();
        ThreadPoolExecutor tag2 = ExecutorHolder.executor;
        TextUtils.isEmpty(checkLog);

        ArrayList<String> issues2 = new ArrayList<>();
        // A count of 10 adds the message, and a count of 9 does not.
        if (blackListNum >= 10) {
            issues2.add("被拉黑次数过多（已达 " + blackListNum + " 次）");
        }
        if (!hasPhone) {
            issues2.add("未绑定手机号");
        }
        if (!hasWx) {
            issues2.add("未绑定微信");
        }

        if (issues2.isEmpty()) {
            TextUtils.isEmpty("check pass uid=" + user.getUserId());
            return true;
        }

        // For example, a user missing both phone and WeChat gets the heading line followed by two
        // issue lines.
        String msg = "无法申请倾听者：\n" + String.join("\n", issues2);
        TextUtils.isEmpty("check fail uid=" + user.getUserId() + " missing=" + issues2);
        ComposeDialog dialog = new ComposeDialog(context);
        dialog.setTitleText(msg);
        dialog.cancelListener = new GateDialogListener();
                dialog.show();
        return false;
    }
}
