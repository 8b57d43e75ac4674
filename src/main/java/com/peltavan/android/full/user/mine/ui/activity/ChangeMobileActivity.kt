/*
 * Lets a logged-in user replace the phone number on their account. The Compose screen writes the
 * typed number and code into mobile and mobileCode, and each edit reruns updateSaveEnabled to gate
 * the action-bar save button. sendCode and onClick both run RxJava requests on io and deliver
 * results on the main thread, writing only into the view model's LiveData. The observers
 * registered in initPresenter then update the stored user, the loading flag, the countdown
 * callback or the message. isSubmitting and isLoading are the state that the two request paths and
 * the observers set and clear.
 */
package com.peltavan.android.full.user.mine.ui.activity

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.peltavan.android.full.user.publics.base.App
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.publics.base.BaseActivity
import unnamed.ActionBarType
import unnamed.ActivityNavigator
import unnamed.ActivityStack
import unnamed.ChangeMobileScreen
import unnamed.ErrorMessages
import unnamed.GeiliApi
import unnamed.HmsLogUtils
import unnamed.AppRouter
import unnamed.ChangeMobileViewModel
import unnamed.DensityUtil
import unnamed.LoginSession
import unnamed.PresenterBase
import unnamed.RequestParams
import unnamed.StringHelper
import unnamed.UserConfigStore
import unnamed.UserInfo

class ChangeMobileActivity : BaseActivity<PresenterBase<*>>() {

    private val viewModel by viewModels<ChangeMobileViewModel>()
    /**
     * True from a save tap until an error arrives; while set, updateSaveEnabled keeps the save
     * button off whatever is typed.
     */
    private var isSubmitting = false
    /**
     * Compose state read by ChangeMobileScreen in initView, so toggling it recomposes the screen
     * with the new loading value.
     */
    private val isLoading = mutableStateOf(false)

    private var mobile = ""
    private var mobileCode = ""

    /**
     * Handed over by the screen through its last lambda; invoked only after a code request
     * succeeds.
     */
    private var completionCallback: ((Unit) -> Unit)? = null
    /**
     * Set in initView, where null closes the screen before any view is built; the result observer
     * skips the save when it is null.
     */
    private var currentUser: UserInfo? = null


    override fun initPresenter() {
        super.initPresenter()

        // The new number is kept on the stored user, and the screen closes.
        viewModel.result.observe(this) { newMobile ->
            currentUser?.let { it.setMobile(newMobile); UserConfigStore.getInstance().save(it) }
            // RESULT_OK tells the caller the number changed; no data goes with it.
            setResult(RESULT_OK)
            finish()
        }

        // A refusal ends the submit and the code request, and says why.
        viewModel.error.observe(this) { message ->
            isSubmitting = false
            isLoading.value = false
            if (!TextUtils.isEmpty(message)) showMsg(message)
            // Recomputed so the button can come back on for a retry, since isSubmitting was just
            // cleared.
            updateSaveEnabled()
        }

        // A code request has ended; once the code went out the button counts down.
        viewModel.loading.observe(this) { sent ->
            isLoading.value = false
            // The send path sets true only on success and false on failure, so the callback runs
            // only for a code that went out.
            if (sent == true) completionCallback?.invoke(Unit)
        }
    }


    override fun initView() {
        currentUser = HmsLogUtils.loadUserSession(UserConfigStore.getInstance())
        // With no stored user the activity closes at once and skips all setup below, including the
        // action bar.
        if (currentUser == null) {
            finish()
            return
        }

        val composeView = ComposeView(this)
        composeView.setContent {
            // isLoading.value is read inside the composition, so the screen is redrawn when a code
            // request starts or ends.
            ChangeMobileScreen(currentUser?.getMobile() ?: "", isLoading.value,
                { mobile = it; updateSaveEnabled() }, { mobileCode = it; updateSaveEnabled() },
                { sendCode(it) }, { completionCallback = it })
        }
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(composeView)

        val title = getString(R.string.change_mobile_phone_title)
        val saveText = getString(R.string.save)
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
            // Starts disabled; only updateSaveEnabled turns it on.
            setOnClickListener(this@ChangeMobileActivity); isEnabled = false
        }
    }

    fun updateSaveEnabled() {
        // Needs a valid number plus a code of 4 to 8 characters: a 6-digit code passes, while 3 or
        // 9 characters fail.
        val enable =
            !TextUtils.isEmpty(mobile) && StringHelper.isMobileNumber(mobile) && !TextUtils.isEmpty(mobileCode) && mobileCode.count() >= 4 && mobileCode.count() < 9


        // isSubmitting overrides valid input, so edits made during a save cannot re-enable the
        // button.
        val it = enable && !isSubmitting
        mActionbar.getTvActionbarRight().isEnabled = it
    }

    /**
     * The code button: an empty or malformed number is refused with a hint (false); otherwise the
     * code request goes out with loading shown (true).
     */
    fun sendCode(it: String): Boolean {
        if (TextUtils.isEmpty(it)) {
            showMsg(R.string.login_phone_number_hint)
            return false
        } else if (!StringHelper.isMobileNumber(it)) {
            showMsg(R.string.login_phone_number_tip)
            return false
        }
        // Cleared by the loading observer on both success and failure.
        isLoading.value = true
        val value = viewModel
        GeiliApi.getInstance()
        val request = GeiliApi.sendMobileIdentifyingCode(it)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Success sets loading to true, which fires the countdown; failure sets it false and posts
        // the message, so both observers run. The disposable is held by the view model.
        value.disposables.add(request.subscribe({ value.loading.value = true },
            { e -> value.loading.value = false; value.error.value = ErrorMessages.getMessage(App.instance, e as Throwable) }))
        return true
    }

    override fun onClick(v: View) {
        AppRouter.getInstance()
        // Rapid taps are dropped before any request starts.
        if (AppRouter.isFastClick()) return
        when (v.id) {
            R.id.tv_actionbar_right -> {
                // Blocks a second save until the error observer clears the flag; on success the
                // screen finishes instead.
                isSubmitting = true
                mActionbar.getTvActionbarRight().isEnabled = false
                val value = viewModel
                GeiliApi.getInstance()
                val map = RequestParams.create(System.currentTimeMillis())
                map["mobile"] = mobile
                map["mobilecode"] = mobileCode
                // Captured so the number saved after success is the one sent, even if the field
                // changes meanwhile.
                val newMobile = mobile
                val request = GeiliApi.wrapFlowable(
                    GeiliApi.apiService.post("https://api.app.example/cgibinv5/changemobile", map)
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                value.disposables.add(request.subscribe({ value.result.value = newMobile },
                    { e -> value.error.value = ErrorMessages.getMessage(App.instance, e as Throwable) }))
                return
            }
        }
        // Any other view id falls through to the base class handler.
        super.onClick(v)
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun onStartActivity() {
            // With no login, any LoginFirstActivity already on the stack is finished before a new
            // one starts, so login opens fresh instead of this screen; otherwise this screen is
            // started.
            val isLogin = LoginSession.getInstance().isLoggedIn()

            if (!isLogin) {
                if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                    ActivityStack.finishActivity(LoginFirstActivity::class.java)
                }

                ActivityNavigator.start(LoginFirstActivity::class.java)

                return
            } else {
                ActivityNavigator.start(ChangeMobileActivity::class.java)
            }
        }
    }
}
