package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity

/** What was scanned can't log in: the user is told and scanning goes on. */
class ScanErrorCallback(private val activity: WebimScanActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showMsg(message)
        activity.scanToken = null
        activity.scanned = false
    }
}
