package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Shows an event's message on the chat screen. */
class UiEventCallback(private val activity: ConversationActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showMsg(message)
    }
}
