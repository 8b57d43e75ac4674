/*
 * Shows the help list and acts on the item a user picks. HelpScreen gets an ItemClickFunction
 * bound to this activity, which calls handleHelpItem with the chosen HelpAction. Most actions open
 * a web page through openWebPage, which resolves string resource ids into DeepLinkData for
 * WebActivity.launchShare. REVOKE_PRIVACY instead shows a confirmation dialog whose message marks
 * the privacy agreement name.
 */
package com.peltavan.android.full.user.mine.ui.activity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.BaseActivity
import com.peltavan.android.full.user.publics.ui.activity.WebActivity
import androidx.compose.ui.platform.ComposeView
import unnamed.ActionBarType
import unnamed.ComposeDialog
import unnamed.DeepLinkData
import unnamed.HelpScreen
import unnamed.PresenterBase
import unnamed.HelpPrivacyAgreementSpan
import unnamed.RevokePrivacyDialogListener

class HelpNotesActivity : BaseActivity<PresenterBase<*>>() {

    /**
     * Built on the first REVOKE_PRIVACY tap and reused on later taps, so its message and buttons
     * are set only once.
     */
    private var revokeDialog: ComposeDialog? = null

    fun handleHelpItem(pm: HelpAction) {
        when (pm) {
            // Each web case passes a URL resource, a title resource and the finish flag; only
            // YS_SDK and USER_INFO pass false.
            HelpAction.CONSULTING_BILLING_RULES -> {
                openWebPage(
                    R.string.url_consulting_billing_rules,
                    R.string.mine_help_consulting_billing_rules,
                    true
                )
            }

            HelpAction.PROMOTION_REWARD_RULES -> {
                openWebPage(
                    R.string.url_promotion_reward_rules,
                    R.string.mine_help_promotion_reward_rules,
                    true
                )
            }

            HelpAction.RECHARGE_AND_VALIDITY_RULES -> {
                openWebPage(
                    R.string.url_user_recharge_and_validity_rules,
                    R.string.mine_help_user_recharge_and_validity_rules,
                    true
                )
            }

            HelpAction.USER_AGREEMENT -> {
                openWebPage(
                    R.string.url_user_agreement, R.string.mine_help_user_agreement, true
                )
            }

            HelpAction.EXPERT_AGREEMENT -> {
                openWebPage(
                    R.string.url_expert_agreement,
                    R.string.mine_help_expert_agreement,
                    true
                )
            }

            HelpAction.LISTEN_AGREEMENT -> {
                openWebPage(
                    R.string.url_listen_apply_service_agreement,
                    R.string.mine_help_listen_agreement,
                    true
                )
            }

            HelpAction.PRIVACY_AGREEMENT -> {
                openWebPage(
                    R.string.url_privacy_agreement,
                    R.string.mine_help_privacy_agreement,
                    true
                )
            }

            HelpAction.REVOKE_PRIVACY -> {
                val backgroundColorSpan =
                    ForegroundColorSpan(getColor(R.color.main_color))
                val privacyStr = getString(R.string.privacy_agreement)
                // The privacy agreement name is formatted into the tip, then located so the spans
                // can be placed.
                val colorStr = getString(R.string.revoke_privacy_dialog_tip, privacyStr)


                val privacySpannable = SpannableStringBuilder(colorStr)
                // The name is styled only when it appears; indexOf finds the first occurrence, so
                // a name at index 8 with length 4 gets spans over 8 to 12. Otherwise the message
                // shows unstyled.
                if (colorStr.contains(privacyStr)) {
                    val start = colorStr.indexOf(privacyStr)
                    val end = start + privacyStr.length
                    // HelpPrivacyAgreementSpan and the main-color span cover the same range.
                    privacySpannable.setSpan(HelpPrivacyAgreementSpan(this), start, end, 0)
                    privacySpannable.setSpan(
                        backgroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                if (revokeDialog == null) {
                    revokeDialog = ComposeDialog(mContext).apply {
                        setMessageText(privacySpannable)
                        setCancelText(getString(R.string.revoke_privacy_dialog_bt_1))
                        setOkText(getString(R.string.revoke_privacy_dialog_bt_2))
                        // RevokePrivacyDialogListener is attached to the cancel button; no ok
                        // listener is set here.
                        cancelListener = RevokePrivacyDialogListener()
                    }
                }

                revokeDialog?.show()
            }

            HelpAction.YS_SDK -> {
                openWebPage(
                    R.string.url_ys_sdk, R.string.mine_help_ys_sdk, false
                )
            }

            HelpAction.USER_INFO -> {
                openWebPage(
                    R.string.url_user_info, R.string.mine_help_user_info, false
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * url and title are string resource ids resolved here; isFinish is copied to isDirectFinish
     * unchanged.
     */
    fun openWebPage(url: Int, title: Int, isFinish: Boolean) {
        val ri = DeepLinkData().apply {

            applinkurl = getString(url)
            pagetitle = getString(title)
            isDirectFinish = isFinish
        }
        WebActivity.launchShare(ri)
    }

    override fun initView() {
        val composeView = ComposeView(this)
        composeView.setContent {
            // The reference carries this activity as receiver; its invoke casts the receiver back
            // and calls handleHelpItem.
            HelpScreen(
                ItemClickFunction(
                    1, this, HelpNotesActivity::class.java, "handleHelpItem",
                    "handleHelpItem(Lcom/peltavan/android/full/user/mine/ui/activity/HelpAction;)V", 0
                )
            )
        }
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(composeView)

        // Back button with a centered title and no right text.
        setActionbar(
            ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT,
            getString(R.string.mine_help_notes),
            "",
            0
        )
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
