package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** The action bar's menu button opens the chat's menu. */
class ToolbarMenuCallback(private val activity: ConversationActivity) : () -> Unit {
    override fun invoke() {
        activity.popupHelper?.show()
    }
}
