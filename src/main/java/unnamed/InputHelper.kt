/*
 * Registers itself on construction as a global layout listener of contentView. On each layout it
 * compares the part of the root hidden below the visible frame with a quarter of the root's
 * height. Only a change of that state calls onShow or onHide, so repeated layouts with the
 * keyboard unchanged call neither.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity

/** Watches the visible height of the chat screen to tell when the soft keyboard opens or closes. */
class InputHelper(
    private val activity: ConversationActivity,
    private val contentView: View?,
    private val onShow: () -> Unit,
    private val onHide: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    private var keyboardShown = false

    init {
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val view = contentView ?: return
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val hidden = view.rootView.height - visible.bottom
        // E.g. root 2000 px, visible bottom 1200: 800 hidden is over 500, so shown.
        val shown = hidden > view.rootView.height / 4
        if (shown != keyboardShown) {
            keyboardShown = shown
            if (shown) onShow() else onHide()
        }
    }
}
