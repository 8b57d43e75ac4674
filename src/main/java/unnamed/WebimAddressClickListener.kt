package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity

/** Tapping the web version's address copies it, to open it in a computer's browser. */
class WebimAddressClickListener(private val activity: WebimScanActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val address = (v as? TextView)?.text?.toString() ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("webim", address))
        activity.showMsg("网址已复制")
    }
}
