/*
 * Builds the chat's menu as a list dialog each time show is called. The current ChatInfo is read
 * through the getter at that moment, so every opening reflects the chat as it is then. Items 0 to
 * 2 start the photo, video and file pick callbacks. The last item clears the chat's unread count
 * and then rechecks the join status.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.peltavan.android.full.user.conversation.ui.fragment.ChatFragment
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/** The chat's menu: send a photo, a video or a file, or clear what is unread. */
class PopupHelper(
    private val activity: ConversationActivity,
    private val viewModel: ConversationViewModel,
    private val owner: LifecycleOwner,
    private val chatInfoGetter: () -> ChatInfo?,
    private val fragmentGetter: () -> ChatFragment?,
    private val visitorIdGetter: () -> Long
) {
    /**
     * Holds the dialog shown last; each call to show replaces it.
     */
    @JvmField
    var dialog: Dialog? = null

    fun show() {
        // With no chat info yet, no menu is shown.
        val chatInfo = chatInfoGetter() ?: return
        val items = arrayOf(
            activity.getString(R.string.chat_menu_photo),
            activity.getString(R.string.chat_menu_video),
            activity.getString(R.string.chat_menu_file),
            activity.getString(R.string.chat_menu_read)
        )
        // The title falls back to the chat id when the chat has no name.
        dialog = AlertDialog.Builder(activity)
            .setTitle(chatInfo.chatName ?: chatInfo.id)
            .setItems(items) { _, which ->
                when (which) {
                    0 -> PhotoPickCallback(activity).invoke()
                    1 -> VideoPickCallback(activity).invoke()
                    2 -> GalleryPickCallback(activity).invoke()
                    else -> {
                        UnreadManager.getInstance().clearUnread(chatInfo.id)
                        // An empty string is passed when the chat id is null.
                        viewModel.checkJoinStatus(chatInfo.id ?: "")
                    }
                }
            }
            .show()
    }
}
