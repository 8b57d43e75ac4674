package unnamed;

import android.app.Activity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The harass-forbid dialog's "contact customer service" (ConfirmDialogListener): opens the
 * one-to-one chat with the customer service account, id "1000".
 */
public final class ConfirmAction {
    public static void perform(Activity activity) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId("1000");
        chatInfo.setChatName(activity.getString(R.string.conversation_customer_service));
        ConversationActivity.onStartActivity(chatInfo);
    }
}
