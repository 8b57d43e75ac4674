/*
 * setContent chains and stores the message, then each show builds a fresh AlertDialog; the
 * listener is read when the button is pressed, not when show runs.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context

/** A tip with one confirm button, which runs onConfirmListener. */
class TipDialog(private val context: Context) {
    private var content: String = ""
    var onConfirmListener: (() -> Unit)? = null

    fun setContent(content: String): TipDialog {
        this.content = content
        return this
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirmListener?.invoke() }
            .show()
    }
}
