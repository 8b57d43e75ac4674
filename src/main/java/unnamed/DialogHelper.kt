package unnamed

import android.app.Dialog
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Keeps the dialog the chat screen shows, so it can be cancelled when the screen goes. */
class DialogHelper(val activity: ConversationActivity) {
    @JvmField
    var dialog: Dialog? = null
}
