package unnamed

import com.google.zxing.Result
import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity

/** A code was read from a camera frame: the first one goes to the view model; later frames are ignored. */
class ScanResultRunnable(private val activity: WebimScanActivity, private val result: Result) : Runnable {
    override fun run() {
        if (activity.scanned) return
        activity.scanned = true
        activity.scanTimestamp = System.currentTimeMillis()
        activity.getScanViewModel().onScanned(result.text)
    }
}
