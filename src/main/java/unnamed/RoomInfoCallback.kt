package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.tencent.imsdk.v2.V2TIMConversation

/** With no name for the chat, the conversation's name on the IM service becomes the title. */
class RoomInfoCallback(private val activity: ConversationActivity, private val kind: Int) : (V2TIMConversation?) -> Unit {
    override fun invoke(conversation: V2TIMConversation?) {
        if (conversation != null && activity.chatName.isNullOrEmpty()) {
            activity.chatName = conversation.showName
            activity.toolbarController?.updateTitle(conversation.showName ?: "")
        }
    }
}
