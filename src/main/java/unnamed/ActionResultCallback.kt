package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Shows what an action on the chat did. */
class ActionResultCallback(private val activity: ConversationActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        if (message.isNotEmpty()) {
            activity.showMsg(message)
        }
    }
}
