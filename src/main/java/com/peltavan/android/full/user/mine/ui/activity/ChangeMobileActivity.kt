package com.peltavan.android.full.user.mine.ui.activity

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.publics.base.BaseActivity
import unnamed.ActionBarType
import unnamed.ActivityNavigator
import unnamed.ActivityStack
import unnamed.ApiClient
import unnamed.AppRouter
import unnamed.BasePresenter
import unnamed.ChangeMobileContent
import unnamed.ChangeMobileErrorCallback
import unnamed.ChangeMobileErrorConsumer
import unnamed.ChangeMobileLoadingCallback
import unnamed.ChangeMobileResultCallback
import unnamed.ChangeMobileViewModel
import unnamed.ComposableLambda
import unnamed.DensityUtil
import unnamed.DpUtils
import unnamed.LoginSession
import unnamed.MainThreadSchedulers
import unnamed.RequestParams
import unnamed.ResponseConsumer
import unnamed.ResultObserver
import unnamed.SchedulerHolder
import unnamed.StringHelper
import unnamed.UserConfigStore
import unnamed.UserInfo
import unnamed.UserInfoConverter

/**
 * Screen for changing the signed-in user's mobile number; the action-bar right button submits the
 * number and code held in mobile and mobileCode.
 */
class ChangeMobileActivity : BaseActivity<BasePresenter<*>>() {

    private val viewModel by viewModels<ChangeMobileViewModel>()
    /**
     * Set when a submit starts; while true, updateSaveEnabled keeps the button disabled so edits
     * cannot re-enable it during a request.
     */
    private var isSubmitting = false
    private val isLoading = mutableStateOf(false)

    private var mobile = ""
    private var mobileCode = ""

    private var completionCallback: ((Unit) -> Unit)? = null
    private var currentUser: UserInfo? = null


    override fun initPresenter() {
        super.initPresenter()

        viewModel.result.observe(
            this,
            Observer(ChangeMobileResultCallback(this, 1))
        )

        viewModel.error.observe(
            this,
            Observer(ChangeMobileErrorCallback(this, 0))
        )

        viewModel.loading.observe(
            this,
            Observer(ChangeMobileLoadingCallback(this, 0))
        )
    }


    override fun initView() {
        currentUser = UserInfoConverter.convert(UserConfigStore.getUserInfo())
        // Without a converted user there is nothing to edit, so the screen closes before any view
        // is built.
        if (currentUser == null) {
            finish()
            return
        }

        val composeView = DensityUtil(this)
        composeView.setContent(ComposableLambda(ChangeMobileContent(this), -1460733515, true))
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(composeView)

        val title = getString(R.string.change_mobile_phone_title)
        val saveText = getString(R.string.save)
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
            // Disabled until updateSaveEnabled sees a valid phone number and code.
            setOnClickListener(this@ChangeMobileActivity); isEnabled = false
        }
    }

    fun updateSaveEnabled() {
        // Code length must be 4 to 8 characters: "1234" passes, "123" and "123456789" fail. An
        // empty mobile fails before the phone check runs.
        val enable =
            !TextUtils.isEmpty(mobile) && StringHelper.isPhoneNumber(mobile) && !TextUtils.isEmpty(mobileCode) && mobileCode.count() >= 4 && mobileCode.count() < 9


        val it = enable && !isSubmitting
        mActionbar.getTvActionbarRight().isEnabled = it
    }

    override fun onClick(v: View) {
        AppRouter.getInstance()
        // Drops a second tap that arrives too soon, so one press sends one request.
        if (AppRouter.isFastDoubleClick()) return
        when (v.id) {
            R.id.tv_actionbar_right -> {
                // Set before the request so the button stays disabled until the result or error
                // path resets it.
                isSubmitting = true
                mActionbar.getTvActionbarRight().isEnabled = false
                val value = viewModel
                ApiClient.getInstance()
                val map = RequestParams.build(System.currentTimeMillis())
                map["mobile"] = mobile
                map["mobilecode"] = mobileCode
                val request = ApiClient.request(
                    ApiClient.service.post("https://api.app.example/cgibinv5/changemobile", map)
                ).subscribeOn(SchedulerHolder.io).observeOn(MainThreadSchedulers.mainThread())
                val observer = ResultObserver(ResponseConsumer(value, 1), ChangeMobileErrorConsumer(value, 0))
                request.subscribe(observer)
                // Registered with the view model so the subscription is disposed with it rather
                // than outliving the screen.
                value.disposables.add(observer)
                return
            }
        }
        super.onClick(v)
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun onStartActivity() {
            val isLogin = LoginSession.getInstance().isLogin()

            // A signed-out user gets the login screen instead; any existing login activity is
            // finished first so only one stays on the stack.
            if (!isLogin) {
                if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                    ActivityStack.finishActivity(LoginFirstActivity::class.java)
                }

                ActivityNavigator.startActivity(LoginFirstActivity::class.java)

                return
            } else {
                ActivityNavigator.startActivity(ChangeMobileActivity::class.java)
            }
        }
    }
}
