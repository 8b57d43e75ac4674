package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** With the keyboard down, the text field gives up its focus. */
class InputHideCallback(private val activity: ConversationActivity) : () -> Unit {
    override fun invoke() {
        activity.chatFragment?.chatLayout?.inputLayout?.inputText?.clearFocus()
    }
}
