/*
 * Edits the user's rate. The old value arrives in the intent, a Compose input reports each change,
 * and the commit button is enabled only when the text is non-empty and differs from the old value.
 * A commit sends the rate through updateUserInfo. Success flows through the view model's result to
 * the observer, which returns the rate to the caller and closes the screen, while failure posts a
 * message through error.
 */
package com.peltavan.android.full.user.mine.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.BaseActivity
import unnamed.ActionBarType
import com.peltavan.android.full.user.publics.base.App
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ErrorMessages
import unnamed.GeiliApi
import unnamed.HmsLogUtils
import unnamed.AppRouter
import unnamed.DensityUtil
import unnamed.PresenterBase
import unnamed.RateTipInput
import unnamed.EditRateViewModel
import unnamed.LoginSession
import unnamed.UserConfigStore

class EditRateActivity : BaseActivity<PresenterBase<*>>() {

    companion object {
        @JvmField
        val OLD_STR_KEY = "old_str" + EditRateActivity::class.java.name
    }

    private val viewModel by viewModels<EditRateViewModel>()
    private var originalRate: String? = null
    private var tipText: String? = null
    private var currentRate = ""

    override fun initBundleData() {
        super.initBundleData()
        if (intent.hasExtra(OLD_STR_KEY))
            // Without the extra, originalRate stays null and is treated as an empty string
            // everywhere below.
            originalRate = intent.getStringExtra(OLD_STR_KEY)
        // Starts at the old rate so currentRate always holds the text that a commit would send.
        currentRate = originalRate ?: ""
    }

    override fun initPresenter() {
        super.initPresenter()

        // The saved rate goes back to the caller as LISTENER_RATE with RESULT_OK, and the screen
        // closes.
        viewModel.result.observe(this@EditRateActivity) { rate ->
            setResult(RESULT_OK, Intent().putExtra("LISTENER_RATE", rate))
            finish()
        }

        // A failed commit leaves the button as it was, so the user can retry; a null message shows
        // nothing.
        viewModel.error.observe(this@EditRateActivity) { message -> if (message != null) showMsg(message) }
    }

    override fun initView() {
        val user = HmsLogUtils.loadUserSession(UserConfigStore.getInstance())
        // Certified access gets the unlimited tip; otherwise the listener's min and max rates fill
        // the tip, and with no user or no listener data tipText is null.
        tipText = if (LoginSession.getInstance().hasCertifiedAccess()) {
            getString(R.string.listener_edit_rate_tip_unlimited)
        } else if (user != null) {
            user.getListener()?.let {
                getString(
                    R.string.listener_edit_rate_tip_1, it.getMinrate(), it.getMaxrate()
                )
            }
        } else null

        val composeView = ComposeView(this).apply {
            setContent { RateTipInput(originalRate ?: "", tipText) { currentRate = it; updateSaveEnabled(it) } }
        }
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(composeView)

        val title = getString(R.string.user_info_edit_rate)
        val saveText = getString(R.string.commit)
        setActionbar(
            ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, saveText, 0
        )

        (mActionbar.getTvActionbarRight().layoutParams as LinearLayout.LayoutParams).apply {
            width = DensityUtil.dp2px(mContext, 51f)
            height = DensityUtil.dp2px(mContext, 27f)
            rightMargin = DensityUtil.dp2px(mContext, 12f)
            mActionbar.getTvActionbarRight().layoutParams = this
        }

        mActionbar.getTvActionbarRight().apply {
            setPadding(0, 0, 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setBackgroundResource(R.drawable.bt_main_submit_r_100)
            setOnClickListener(this@EditRateActivity)
        }

        // Comparing the old rate with itself gives false, so the button always starts disabled.
        updateSaveEnabled(originalRate ?: "")
    }

    fun updateSaveEnabled(it: String) {
        val enable =
            !TextUtils.isEmpty(it) && it != (originalRate ?: "")
        mActionbar.getTvActionbarRight().isEnabled = enable
    }

    override fun onClick(v: View) {
        AppRouter.getInstance()
        if (AppRouter.isFastClick()) return
        when (v.id) {
            R.id.tv_actionbar_right -> {
                val value = viewModel
                // Copied before subscribing so the value returned to the caller is the one sent.
                val rate = currentRate
                GeiliApi.getInstance()
                val request = GeiliApi.updateUserInfo("rate", rate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                value.disposables.add(request.subscribe({ value.result.value = rate },
                    { e -> value.error.value = ErrorMessages.getMessage(App.instance, e as Throwable) }))
                return
            }
        }
        super.onClick(v)
    }
}
