package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/** Reads the chat screen's current ChatInfo each time it is asked. */
class PopupChatInfoGetter(private val activity: ConversationActivity) : () -> ChatInfo? {
    override fun invoke(): ChatInfo? = activity.chatInfo
}
