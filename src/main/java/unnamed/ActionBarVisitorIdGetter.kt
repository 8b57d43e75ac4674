package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Reads the visitor id the chat screen was opened for (0 when none). */
class ActionBarVisitorIdGetter(private val activity: ConversationActivity) : () -> Long {
    override fun invoke(): Long = activity.supVisitorId
}
