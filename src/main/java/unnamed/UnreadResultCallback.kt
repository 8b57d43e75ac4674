package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Unread messages in the open chat are read now: their count is cleared. */
class UnreadResultCallback(private val activity: ConversationActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (count > 0) {
            UnreadManager.getInstance().clearUnread(activity.chatId)
        }
    }
}
