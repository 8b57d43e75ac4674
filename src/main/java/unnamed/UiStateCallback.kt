package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Redraws the chat screen when its state asks for it. */
class UiStateCallback(private val activity: ConversationActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(refresh: Boolean) {
        if (refresh) activity.refreshChatUi()
    }
}
