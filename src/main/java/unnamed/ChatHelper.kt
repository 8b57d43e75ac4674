package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Tells which chat the conversation screen has open, so a message from another chat pops a notice. */
class ChatHelper(private val activity: ConversationActivity) {
    fun currentChatId(): String? = activity.chatId
}
