package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** A menu entry's result, shown to the user. */
class ToolbarActionCallback(private val activity: ConversationActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showMsg(message)
    }
}
