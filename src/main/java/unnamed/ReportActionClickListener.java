package unnamed;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;

/**
 * "Report" in a comment's menu: MainActivity, when it is in the stack, hosts the report dialog
 * for the comment of the post.
 */
public final class ReportActionClickListener implements PopActionClickListener {
    public final String wbId;
    public final Item reply;

    public ReportActionClickListener(String wbId, Item reply) {
        this.wbId = wbId;
        this.reply = reply;
    }

    @Override
    public final void onActionClick(int position, Object data) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            return;
        }
        MainActivity main = (MainActivity) ActivityStack.findActivity(MainActivity.class);
        if (main != null) {
            main.showReportDialog(3, reply.getId(), reply.getContent());
        }
    }
}
