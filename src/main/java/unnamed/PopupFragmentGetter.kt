package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.peltavan.android.full.user.conversation.ui.fragment.ChatFragment

/** Reads the chat screen's current ChatFragment each time it is asked. */
class PopupFragmentGetter(private val activity: ConversationActivity) : () -> ChatFragment? {
    override fun invoke(): ChatFragment? = activity.chatFragment
}
