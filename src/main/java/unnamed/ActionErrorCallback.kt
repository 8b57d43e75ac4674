package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Shows why an action on the chat failed. */
class ActionErrorCallback(private val activity: ConversationActivity) : (String) -> Unit {
    override fun invoke(error: String) {
        activity.showMsg(error)
    }
}
