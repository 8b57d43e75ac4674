package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import java.lang.ref.WeakReference

/** A deferred refresh of the chat screen; it holds the activity weakly so a queued run can't keep it alive. */
class PendingTask(activity: ConversationActivity) : Runnable {
    @JvmField
    val activityRef = WeakReference(activity)

    override fun run() {
        activityRef.get()?.refreshChatUi()
    }
}
