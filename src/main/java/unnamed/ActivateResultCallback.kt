package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity

/** The web login went through: the screen says so and closes. */
class ActivateResultCallback(private val activity: WebimScanActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(ticket: String) {
        activity.scanToken = null
        activity.showMsg("网页版已登录")
        activity.finish()
    }
}
