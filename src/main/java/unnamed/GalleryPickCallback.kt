package unnamed

import android.content.Intent
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Asks for a file to send; the answer comes back to the chat screen's onActivityResult as request 1011. */
class GalleryPickCallback(private val activity: ConversationActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, 1011)
    }
}
