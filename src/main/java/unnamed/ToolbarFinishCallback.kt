package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** The back button of the chat's action bar closes the chat. */
class ToolbarFinishCallback(private val activity: ConversationActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
