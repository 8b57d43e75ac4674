/*
 * Takes a scanned login ticket, stores it on the scan screen, then opens a dialog. Its confirm
 * button sends the same ticket to the scan view model's activate; its cancel button sends it to
 * refuse.
 */
package unnamed

import android.app.AlertDialog
import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity

/** A login ticket was scanned: the user confirms or refuses the web login. */
class PendingActivationCallback(private val activity: WebimScanActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(ticket: String) {
        activity.scanToken = ticket
        // The dialog cannot be cancelled, so it stays open until one of the two buttons sends the
        // ticket on.
        AlertDialog.Builder(activity)
            .setTitle("登录网页版")
            .setMessage("确认在网页上登录当前账号？")
            .setPositiveButton("确认登录") { _, _ -> activity.getScanViewModel().activate(ticket) }
            .setNegativeButton("取消") { _, _ -> activity.getScanViewModel().refuse(ticket) }
            .setCancelable(false)
            .show()
    }
}
