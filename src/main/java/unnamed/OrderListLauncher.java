/*
 * Runnable that opens an order list for the conversation's chat id. Session access is read when
 * run() executes rather than at construction, so it reflects the session at that moment.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;

public final class OrderListLauncher implements Runnable {
    public final ConversationActivity activity;

    public OrderListLauncher(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean certified = LoginSession.getInstance().hasCertifiedAccess();
        // The chat id goes to whichever order screen is launched, so that screen opens for this
        // conversation.
        String targetId = this.activity.getChatId();
        // Certified users see the expert order list, everyone else their own orders
        if (certified) {
            OwnExpertOrderListActivity.launchFromPendingIntent(targetId);
            return;
        }
        MyOrderListActivity.launchWithTargetId(targetId);
    }
}
