package unnamed

import android.view.View
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity

/**
 * The first login screen's privacy dialog: agreeing ticks the agreement box and carries on with the
 * login button that opened the dialog; declining leaves the box unticked.
 */
class PrivacyDialogCancelListener(private val activity: LoginFirstActivity) : ComposeDialog.DialogClickListener {
    override fun onBtOkClick(view: View) {
        activity.agreementChecked = true
        activity.checkAgreementView?.setText(R.string.icons_font_checkbox_pressed)
        activity.findViewById<View>(activity.clickedViewId)?.let { activity.onClick(it) }
    }

    override fun onBtCancelClick(view: View) {
    }
}
