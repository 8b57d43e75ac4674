package com.peltavan.android.full.user.mine.ui.activity

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.BaseActivity
import unnamed.ActionBarType
import unnamed.ApiClient
import unnamed.AppRouter
import unnamed.BasePresenter
import unnamed.ComposableLambda
import unnamed.DensityUtil
import unnamed.DpUtils
import unnamed.EditRateContent
import unnamed.EditRateErrorCallback
import unnamed.EditRateErrorConsumer
import unnamed.EditRateResultCallback
import unnamed.EditRateSuccessConsumer
import unnamed.EditRateViewModel
import unnamed.LoginSession
import unnamed.MainThreadSchedulers
import unnamed.ResultObserver
import unnamed.SchedulerHolder
import unnamed.UserConfigStore
import unnamed.UserInfoConverter

/**
 * Screen for editing the rate; the old value arrives as an intent extra under OLD_STR_KEY.
 */
class EditRateActivity : BaseActivity<BasePresenter<*>>() {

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
            originalRate = intent.getStringExtra(OLD_STR_KEY)
        // currentRate starts equal to the old value, so an untouched screen compares equal and
        // saving stays disabled.
        currentRate = originalRate ?: ""
    }

    override fun initPresenter() {
        super.initPresenter()

        viewModel.result.observe(this@EditRateActivity,
            Observer(EditRateResultCallback(this, 1)))

        viewModel.error.observe(this@EditRateActivity,
            Observer(EditRateErrorCallback(this, 0)))
    }

    override fun initView() {
        val user = UserInfoConverter.convert(UserConfigStore.getUserInfo())
        // Unlimited-rate sessions get a fixed tip; otherwise the tip shows the listener's min and
        // max, and stays null without a user or listenerInfo.
        tipText = if (LoginSession.getInstance().isRateUnlimited()) {
            getString(R.string.listener_edit_rate_tip_unlimited)
        } else if (user != null) {
            user.listenerInfo?.let {
                getString(
                    R.string.listener_edit_rate_tip_1, it.minRate, it.maxRate
                )
            }
        } else null

        val composeView = DensityUtil(this).apply {
            setContent(ComposableLambda(EditRateContent(this@EditRateActivity), 65922309, true))
        }
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(composeView)

        val title = getString(R.string.user_info_edit_rate)
        val saveText = getString(R.string.commit)
        setActionbar(
            ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, saveText, 0
        )

        (mActionbar.getTvActionbarRight().layoutParams as LinearLayout.LayoutParams).apply {
            width = DpUtils.dp2px(mContext, 51f)
            height = DpUtils.dp2px(mContext, 27f)
            rightMargin = DpUtils.dp2px(mContext, 12f)
            mActionbar.getTvActionbarRight().layoutParams = this
        }

        mActionbar.getTvActionbarRight().apply {
            setPadding(0, 0, 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setBackgroundResource(R.drawable.bt_main_submit_r_100)
            setOnClickListener(this@EditRateActivity)
        }

        // Runs after the button exists, so the initial state reflects the original value.
        updateSaveEnabled(originalRate ?: "")
    }

    fun updateSaveEnabled(it: String) {
        // Enabled only for a non-empty value that differs from the original, e.g. old "30" and new
        // "30" keeps it disabled.
        val enable =
            !TextUtils.isEmpty(it) && it != (originalRate ?: "")
        mActionbar.getTvActionbarRight().isEnabled = enable
    }

    override fun onClick(v: View) {
        AppRouter.getInstance()
        if (AppRouter.isFastDoubleClick()) return
        when (v.id) {
            R.id.tv_actionbar_right -> {
                val value = viewModel
                val rate = currentRate
                ApiClient.getInstance()
                val request = ApiClient.updateUserInfo("rate", rate)
                    .subscribeOn(SchedulerHolder.io)
                    .observeOn(MainThreadSchedulers.mainThread())
                // The submitted rate is captured here so the success path sees the value actually
                // sent, even if currentRate changes later.
                val observer = ResultObserver(EditRateSuccessConsumer(value, rate), EditRateErrorConsumer(value))
                request.subscribe(observer)
                value.disposables.add(observer)
                return
            }
        }
        super.onClick(v)
    }
}
