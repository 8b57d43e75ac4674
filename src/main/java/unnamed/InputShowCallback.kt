package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** With the keyboard up, the chat scrolls to its latest message. */
class InputShowCallback(private val activity: ConversationActivity) : () -> Unit {
    override fun invoke() {
        val list = activity.chatFragment?.chatLayout?.messageLayout ?: return
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) {
            list.scrollToPosition(count - 1)
        }
    }
}
