package unnamed

import android.content.Intent
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Asks for a photo to send; the answer comes back to the chat screen's onActivityResult as request 1012. */
class PhotoPickCallback(private val activity: ConversationActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, 1012)
    }
}
