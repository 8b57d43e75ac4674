/*
 * Sets up the chat screen's CustomActionbar once, at construction, and then lets the activity
 * update its title and colour. The init block shows the bar with a back icon, a centred text and a
 * right icon, wires back to onFinish, and wires the right icon to hide the keyboard and then call
 * onMenu. Every step is null-safe on actionbar, so a null bar turns the controller into a no-op.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.peltavan.android.full.user.conversation.ui.fragment.ChatFragment

/** The chat's action bar: its title, back button and menu button. */
class ToolbarController(
    private val activity: ConversationActivity,
    private val contentView: View?,
    private val viewModel: ConversationViewModel,
    private val owner: LifecycleOwner,
    private val actionbar: CustomActionbar?,
    private val fragmentGetter: () -> ChatFragment?,
    private val onFinish: () -> Unit,
    private val onPickPhoto: () -> Unit,
    private val onPickVideo: () -> Unit,
    private val onPickFile: () -> Unit,
    private val inputLayoutHelper: InputLayoutHelper,
    private val onMenu: () -> Unit,
    private val onAction: (String) -> Unit
) {
    init {
        actionbar?.visibility = View.VISIBLE
        actionbar?.updateActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_PIC, null, "", "", "",
            R.string.icons_font_more, 0, 0)
        actionbar?.back_icon?.setOnClickListener { onFinish() }
        actionbar?.right_icon?.setOnClickListener {
            // fragmentGetter is called on each click, so the current fragment's chat layout is
            // used; with no fragment or layout, only onMenu runs.
            fragmentGetter()?.chatLayout?.let { inputLayoutHelper.hideSoftInput(it) }
            onMenu()
        }
    }

    fun updateTitle(title: String) {
        actionbar?.center_text?.text = title
    }

    fun refreshAppearanceOnResume() {
        actionbar?.setBackgroundColor(Color.parseColor("#EDEDED"))
    }
}
