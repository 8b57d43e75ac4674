package unnamed

import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity

/** The web login was refused: the screen says so and closes. */
class RefuseResultCallback(private val activity: WebimScanActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(ticket: String) {
        activity.scanToken = null
        activity.showMsg("已取消网页版登录")
        activity.finish()
    }
}
