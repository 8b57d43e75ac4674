/*
 * Hides the action bar's right icon for three fixed service chat ids and shows it for every other
 * id.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.peltavan.android.full.user.conversation.ui.fragment.ChatFragment
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * The chat's action bar per chat id: the service chats (customer service 1000, system notices 100,
 * the AI supervisor 1002) have no chat menu.
 */
class ActionBarHelper(
    private val activity: ConversationActivity,
    private val contentView: View?,
    private val viewModel: ConversationViewModel,
    private val owner: LifecycleOwner,
    private val fragmentGetter: () -> ChatFragment?,
    private val chatInfoGetter: () -> ChatInfo?,
    private val visitorIdGetter: () -> Long
) {
    fun applyChatIdStrategy(chatId: String?, supVisitorId: Long) {
        // The id is compared as a string, so a null id or any other value, such as "1001", counts
        // as an ordinary chat and keeps the icon visible.
        val service = chatId == "1000" || chatId == "100" || chatId == "1002"
        // With a null content view or no action bar in it, the chain stops and nothing changes.
        contentView?.findViewById<CustomActionbar?>(R.id.ic_actionbar)?.right_icon?.visibility =
            if (service) View.GONE else View.VISIBLE
    }
}
