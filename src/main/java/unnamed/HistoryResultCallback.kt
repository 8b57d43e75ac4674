package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.tencent.imsdk.v2.V2TIMMessage

/** New history for the chat: the open chat list reloads its latest page. */
class HistoryResultCallback(private val activity: ConversationActivity, private val kind: Int) : (List<V2TIMMessage>) -> Unit {
    override fun invoke(messages: List<V2TIMMessage>) {
        activity.chatFragment?.chatLayout?.loadChatMessages(null)
    }
}
