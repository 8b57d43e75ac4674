/*
 * Drives the phone-number login screen. It wires the layout's inputs and buttons to this activity,
 * sends verification-code requests, starts QQ and WeChat authorization through ShareSDK, and hands
 * the results to LoginViewModel. Login, QQ, WeChat and Weibo taps are gated on agreementChecked:
 * when it is false, the tap's view id is stored in pendingClickId and the agreement dialog opens,
 * and the dialog's OK button sets the flag and replays that tap through onClick. View model
 * results come back through LiveData observers registered in initView. The code countdown is
 * countdownTask posted on mHandler and rescheduled each second by updateCountdown, and both the
 * back button and onDestroy cancel it.
 */
package com.peltavan.android.full.user.main.ui.activity

import android.graphics.Paint
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseActivity
import com.peltavan.android.full.user.publics.ui.activity.WebActivity

import java.util.HashMap

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.filterIsInstance

import unnamed.AppRouter
import unnamed.ComposeDialog
import unnamed.DeepLinkData
import unnamed.FlowLaunchersKt
import unnamed.IconFontLoader
import unnamed.LoginEvent
import unnamed.LoginSuccessConsumer
import unnamed.PrivacyAgreementSpan
import unnamed.ScreenUtil2
import unnamed.UserAgreementSpan
import unnamed.CodeSendCallback
import unnamed.FunctionObserver
import unnamed.WeakLoginActivityTask
import unnamed.DialogFactory
import unnamed.ErrorCallback
import unnamed.FlavorUtil
import unnamed.FocusListener
import unnamed.GeiliApi
import unnamed.LanguageCallback
import unnamed.LoginViewModel
import unnamed.PresenterBase
import unnamed.QqLoginObserver
import unnamed.StatusBarUtil
import unnamed.StringHelper
import unnamed.SuccessCallback
import unnamed.WeixinAuthObserver
import unnamed.WeixinLoginCallback

class LoginActivity : BaseActivity<PresenterBase<*>>(), TextWatcher, View.OnLongClickListener {
    /**
     * All view fields are nullable and set by initView after setContentView. Most uses go through
     * ?. so a missing view is skipped rather than failing.
     */
    var phoneInput: EditText? = null
    var codeInput: EditText? = null
    var sendCodeButton: Button? = null
    var loginButton: Button? = null
    var weiboButton: TextView? = null
    var userAgreementButton: TextView? = null
    var weixinButton: TextView? = null
    var qqButton: TextView? = null
    var agreementCheckIcon: TextView? = null
    var rootScroll: ScrollView? = null

    var viewModel: LoginViewModel? = null
    /**
     * Created in initData and set to null by the back button and onDestroy. Once it is null,
     * updateCountdown stops rescheduling and startCountdown does nothing.
     */
    var countdownTask: WeakLoginActivityTask? = null
    /**
     * Seconds left to display. updateCountdown counts it down and sets it back to 60 when it
     * reaches 0.
     */
    var countdownSeconds: Int = 60 // 验证码倒计时
    /**
     * Set true when a code request starts and false again in startCountdown.
     */
    var sendingCode: Boolean = false // 是否正在发送验证码
    /**
     * Gate for login and third-party taps. It is changed only by the checkbox toggle, the dialog's
     * OK button and the reset in initView.
     */
    var agreementChecked = false
    /**
     * View id of the gated tap to replay after the dialog's OK. It stays 0 until such a tap
     * happens and is not cleared after the replay.
     */
    var pendingClickId: Int = 0
    /**
     * Built on the first showAgreementDialog call and reused by every later call.
     */
    var agreementDialog: ComposeDialog? = null

    override fun getStatusColor(): Int {
        // The expert flavor uses the blue login color; every other flavor uses the pink one.
        return mContext.resources.getColor(if (FlavorUtil.isExpert()) R.color.login_blue_color else R.color.login_pink_color, theme)
    }

    override fun initData() {
        super.initData()
        // 注册事件
        countdownTask = WeakLoginActivityTask(this)
        // Only LoginEvent values from the shared eventFlow reach LoginSuccessConsumer. Collection
        // is started through launchInLifecycle with this activity as the owner.
        FlowLaunchersKt.launchInLifecycle(this, FlowLaunchersKt.eventFlow.filterIsInstance<LoginEvent>(), LoginSuccessConsumer(this))
    }

    override fun initView() {
        StatusBarUtil.setup(this, isFullScreen())
        // Must run before the findViewById calls below, which need the inflated layout to find
        // anything.
        setContentView(R.layout.login_activity)
        phoneInput = findViewById(R.id.et_phone)
        codeInput = findViewById(R.id.et_verification_code)
        sendCodeButton = findViewById(R.id.bt_verification_code)
        loginButton = findViewById(R.id.bt_login)
        weiboButton = findViewById(R.id.bt_weibo)
        userAgreementButton = findViewById(R.id.bt_user_agreement)
        val privacyAgreementButton = findViewById<TextView>(R.id.bt_privacy_agreement)
        val agreementTip = findViewById<TextView>(R.id.tv_tip_agreement)
        agreementCheckIcon = findViewById(R.id.iv_check_agreement)
        val logo = findViewById<TextView>(R.id.iv_logo)
        findViewById<ImageView>(R.id.iv_tip)
        rootScroll = findViewById(R.id.ll_login_root_view)
        weixinButton = findViewById(R.id.bt_weixin)
        qqButton = findViewById(R.id.bt_qq)
        val back = findViewById<TextView>(R.id.tv_back)
        val btSwitchExpert = findViewById<TextView>(R.id.bt_switch_expert)

        // The expert switch is always hidden on this screen.
        btSwitchExpert?.run {
            visibility = View.GONE
        }

        // 协议下划线
        userAgreementButton?.run {
            paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        privacyAgreementButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // 注册监听
        phoneInput?.addTextChangedListener(this)
        codeInput?.addTextChangedListener(this)
        // All clicks funnel into onClick, which branches on the view id.
        loginButton?.setOnClickListener(this)
        sendCodeButton?.setOnClickListener(this)
        weixinButton?.setOnClickListener(this)
        weiboButton?.setOnClickListener(this)
        qqButton?.setOnClickListener(this)
        userAgreementButton?.setOnClickListener(this)
        privacyAgreementButton.setOnClickListener(this)
        agreementCheckIcon?.setOnClickListener(this)
        back.setOnClickListener(this)
        // The logo gets only a long-click listener, and onLongClick returns false.
        logo.setOnLongClickListener(this)
        // 设置 版本号
        findViewById<TextView>(R.id.tv_version).text = "v8.3.60"
        // 协议提示
        agreementTip.setText(R.string.login_tip_1)
        agreementCheckIcon?.visibility = View.VISIBLE
        // Each initView starts with the checkbox visible and unchecked, matching agreementChecked
        // = false.
        agreementChecked = false
        agreementCheckIcon?.let {
            // The checkbox is a text glyph, so state changes swap the string resource rather than
            // an image.
            it.setText(R.string.icons_font_checkbox_normal)
            it.setTextColor(resources.getColor(R.color.text_white, theme))
        }
        // 设置字体
        val typeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mContext.assets)
        weiboButton?.typeface = typeface
        logo.typeface = typeface
        agreementCheckIcon?.typeface = typeface
        qqButton?.typeface = typeface
        weixinButton?.typeface = typeface
        back.typeface = typeface

        setLoadingEnableCancel(false)
        // 设置焦点变化监听器
        FocusListener(this).let {
            phoneInput?.onFocusChangeListener = it
            codeInput?.onFocusChangeListener = it
        }
        // A ViewModelProvider scoped to this activity returns the same LoginViewModel across
        // configuration changes. Each LiveData is observed with this activity as lifecycle owner,
        // so its callbacks arrive only while the activity is started.
        ViewModelProvider(this)[LoginViewModel::class.java].let {
            viewModel = it
            it.codeSendResult.observe(this, FunctionObserver(CodeSendCallback(this, 3)))
            it.weixinAuthResult.observe(this, FunctionObserver(WeixinAuthObserver(this)))
            it.weixinLoginResult.observe(this, FunctionObserver(WeixinLoginCallback(this, 1)))
            it.qqLoginResult.observe(this, FunctionObserver(QqLoginObserver(this)))
            it.languageResult.observe(this, FunctionObserver(LanguageCallback(this, 2)))
        }

    }

    override fun onClick(v: View) {
        // A click that AppRouter.isFastClick rejects is dropped before any branch runs. The same
        // check also applies to a click replayed from the agreement dialog.
        if (AppRouter.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.bt_login -> {
                // 登录 按钮
                // 检查是否同意协议
                if (!agreementChecked) {
                    phoneInput?.let { ScreenUtil2.hideKeyboard(it) }
                    codeInput?.let { ScreenUtil2.hideKeyboard(it) }
                    pendingClickId = v.id // 记录待处理的点击事件ID
                    showAgreementDialog()
                    return
                }

                // Disabling the button blocks further taps. Here it is enabled again only through
                // updateLoginButton, which runs on text changes, the checkbox toggle and the
                // dialog's OK.
                loginButton?.isEnabled = false
                // Null text becomes a null argument here, unlike the orEmpty used in the other
                // branches.
                viewModel?.login(phoneInput?.text?.toString(), codeInput?.text?.toString())
            }

            R.id.bt_verification_code -> {
                // 验证码 按钮
                val phone = phoneInput?.text?.toString().orEmpty()
                if (TextUtils.isEmpty(phone)) {
                    showMsg(R.string.login_phone_number_hint)
                    return
                }
                if (!StringHelper.isMobileNumber(phone)) {
                    showMsg(R.string.login_phone_number_tip)
                    return
                }

                // The flag and the disabled button are set before the request, so further taps
                // cannot start another send. The button is enabled again only when updateCountdown
                // reaches 0.
                sendingCode = true // 标记正在发送验证码
                sendCodeButton?.isEnabled = false // 禁用 按钮
                // 发送 验证码
                val presenter = viewModel ?: return
                GeiliApi.getInstance()
                // The request runs on the IO scheduler, and SuccessCallback or ErrorCallback is
                // invoked on the main thread.
                val request = GeiliApi.sendMobileIdentifyingCode(phone).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                )
                val observer = request.subscribe(
                    SuccessCallback(presenter, 3),
                    ErrorCallback(presenter, 4)
                )
                // The subscription is stored in the view model's disposables rather than held by
                // the activity.
                presenter.disposables.add(observer)
            }

            R.id.tv_back -> {
                // 回退按钮
                back()
                // 取消 验证码 倒计时
                val handler = mHandler
                // Clearing the weak reference, removing the queued task and nulling countdownTask
                // stops the pending tick and keeps updateCountdown and startCountdown from posting
                // it again. removeCallbacksAndMessages(null) then empties the whole handler queue.
                countdownTask?.let {
                    it.activityRef.clear()
                    handler.removeCallbacks(it)
                    countdownTask = null
                }
                handler.removeCallbacksAndMessages(null)
            }

            R.id.bt_weixin -> {
                // 微信登录 按钮
                // 检查是否同意协议
                if (!agreementChecked) {
                    // Hides the soft keyboard through the window's input mode, rather than per
                    // field as the login branch does.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    pendingClickId = v.id // 记录待处理的点击事件ID
                    showAgreementDialog()
                    return
                }
                // 先检查有没有安装微信
                if (!AppRouter.isWeChatInstalled()) {
                    showMsg(R.string.weixin_tip_not_installed)
                    return
                }

                // 微信平台实例
                val platform = ShareSDK.getPlatform(Wechat.NAME)
                // A null platform skips the login silently, with no message.
                if (platform != null) {
                    ShareSDK.setActivity(this)
                    // removeAccount(true) discards the stored authorization first, so each tap
                    // goes through a fresh authorization instead of reusing the previous account.
                    platform.removeAccount(true)
                    platform.setPlatformActionListener(WeChatLoginListener())
                    // showUser(null) asks for the authorized user's profile, and the outcome
                    // arrives in WeChatLoginListener.
                    platform.showUser(null)
                }
            }

            R.id.bt_qq -> {
                // QQ登录 按钮
                // 检查是否同意协议
                if (!agreementChecked) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    pendingClickId = v.id // 记录待处理的点击事件ID
                    showAgreementDialog()
                    return
                }
                // 安装QQ
                if (!AppRouter.isQqInstalled()) {
                    showMsg(R.string.tencent_tip_not_installed)
                    return
                }

                // QQ平台实例
                val platform = ShareSDK.getPlatform(QQ.NAME)
                // Same sequence as the WeChat branch, with QqLoginListener receiving the result.
                if (platform != null) {
                    ShareSDK.setActivity(this)
                    platform.removeAccount(true)
                    platform.setPlatformActionListener(QqLoginListener())
                    platform.showUser(null)
                }
            }

            R.id.bt_weibo -> {
                // 微博登录 按钮
                // 检查是否同意协议
                if (!agreementChecked) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    pendingClickId = v.id // 记录待处理的点击事件ID
                    showAgreementDialog()
                    return
                }
            }

            R.id.bt_user_agreement -> {
                // 用户协议 按钮
                val info = DeepLinkData()
                // The expert flavor opens the expert agreement page; other flavors open the user
                // agreement page.
                if (FlavorUtil.isExpert()) {
                    info.applinkurl = getString(R.string.url_expert_agreement)
                    info.pagetitle = getString(R.string.expert_agreement)
                } else {
                    info.applinkurl = getString(R.string.url_user_agreement)
                    info.pagetitle = getString(R.string.user_agreement)
                }
                WebActivity.launchShare(info)
            }

            R.id.bt_privacy_agreement -> {
                // 隐私协议 按钮
                val info = DeepLinkData()
                // The privacy page is the same for every flavor.
                info.applinkurl = getString(R.string.url_privacy_agreement)
                info.pagetitle = getString(R.string.privacy_agreement)
                WebActivity.launchShare(info)
            }

            R.id.iv_check_agreement -> {
                // 是否同意协议
                agreementChecked = !agreementChecked
                agreementCheckIcon?.let {
                    it.setText(
                        if (agreementChecked) R.string.icons_font_checkbox_pressed else R.string.icons_font_checkbox_normal
                    )
                    it.setTextColor(resources.getColor(R.color.text_white, theme))
                }
                // The login button's state depends only on the phone and code fields, so the
                // agreement flag does not change the result of this call.
                updateLoginButton()
            }

            else -> {
                // Ids not handled here go to BaseActivity's onClick.
                super.onClick(v)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // Runs after every edit in either input, since both register this activity as their
        // TextWatcher.
        updateLoginButton()
    }

    fun updateLoginButton() {
        val phone = phoneInput?.text?.toString().orEmpty()
        val code = codeInput?.text?.toString().orEmpty()
        loginButton?.apply {
            // Enabled only when the phone is non-empty and passes isMobileNumber and the code has
            // 4 to 8 characters. With a valid phone, code "123" gives false, "1234" gives true,
            // and a 9-character code gives false.
            isEnabled = !TextUtils.isEmpty(phone) && StringHelper.isMobileNumber(phone) &&
                    !TextUtils.isEmpty(code) && code.length in 4..8
        }
    }

    /**
     * Builds the agreement message with clickable spans, creates the dialog once and shows it. The
     * spannable is rebuilt on every call, but only the first call's copy is set on the dialog.
     */
    fun showAgreementDialog() {
        // 生成富文本
        val userAgreement = getString(R.string.user_agreement)
        val privacyAgreement = getString(R.string.privacy_agreement)
        // Both names are formatted into the tip string, so their positions are found by searching
        // the result.
        val fullText = getString(R.string.privacy_agree_dialog_tip, userAgreement, privacyAgreement)

        val spannable = SpannableStringBuilder(fullText)

        // 设置用户协议点击事件
        if (fullText.contains(userAgreement)) {
            // indexOf finds only the first occurrence. For a 4-character name at index 10, the
            // span covers 10 up to 14, end exclusive. A name missing from the text gets no span.
            val startIndex = fullText.indexOf(userAgreement)
            val endIndex = startIndex + userAgreement.length
            spannable.setSpan(UserAgreementSpan(this), startIndex, endIndex, 0)
        }

        // 设置隐私政策点击事件
        if (fullText.contains(privacyAgreement)) {
            val startIndex = fullText.indexOf(privacyAgreement)
            val endIndex = startIndex + privacyAgreement.length
            spannable.setSpan(PrivacyAgreementSpan(this), startIndex, endIndex, 0)
        }

        // Later calls skip creation and show the cached dialog with its first message and
        // listener.
        if (agreementDialog == null) {
            val dialog = DialogFactory.create(mContext, mContext)
            // 设置提示文本
            dialog.titleText.value = getString(R.string.privacy_dialog_title)
            // 设置提示内容
            dialog.setMessageText(spannable)

            dialog.textGravity.value = Gravity.START
            dialog.setOkText(getString(R.string.privacy_agree_dialog_bt_1))
            dialog.setCancelText(getString(R.string.privacy_agree_dialog_2))

            // Although it is assigned to cancelListener, this listener's onBtOkClick is what
            // records agreement and replays the pending tap.
            dialog.cancelListener = object : ComposeDialog.DialogClickListener {
                override fun onBtOkClick(v: View) {
                    // Set before the replay so the replayed onClick passes the agreement check
                    // instead of reopening this dialog.
                    agreementChecked = true
                    agreementCheckIcon?.let {
                        it.setText(R.string.icons_font_checkbox_pressed)
                        it.setTextColor(resources.getColor(R.color.text_white, theme))
                    }
                    updateLoginButton()
                    // 重新触发原来的点击事件
                    when (pendingClickId) {
                        R.id.bt_login -> loginButton?.let { onClick(it) }
                        R.id.bt_qq -> qqButton?.let { onClick(it) }
                        R.id.bt_weixin -> weixinButton?.let { onClick(it) }
                        R.id.bt_weibo -> weiboButton?.let { onClick(it) }
                    }
                }

                // Declining leaves agreementChecked false, so the next gated tap shows the dialog
                // again.
                override fun onBtCancelClick(v: View) {}
            }

            agreementDialog = dialog // 缓存对话框实例
        }
        agreementDialog?.show()
    }

    // 验证码倒计时每秒刷新一次按钮
    fun updateCountdown() {
        // Over repeated calls starting from 60, it shows 60, 59 … 1 with the button disabled. The
        // call that finds 0 resets the count to 60, shows the resend text and enables the button
        // without posting again.
        val seconds = countdownSeconds
        if (seconds <= 0) {
            countdownSeconds = 60
            sendCodeButton?.text = getString(R.string.verification_code_tip_3)
            sendCodeButton?.isEnabled = true
        } else {
            sendCodeButton?.text = getString(R.string.verification_code_tip_2, seconds)
            countdownSeconds--
            sendCodeButton?.isEnabled = false
            countdownTask?.let {
                // Reposting is skipped once countdownTask is null, which ends the loop after the
                // back button or onDestroy.
                mHandler.postDelayed(it, 1000L)
            }
        }
    }

    /**
     * Required by TextWatcher; all handling is in afterTextChanged.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消 验证码 倒计时
        val handler = mHandler
        // Same cleanup as the back button, so no queued countdown tick runs after the activity is
        // destroyed.
        countdownTask?.let {
            it.activityRef.clear()
            handler.removeCallbacks(it)
            countdownTask = null
        }
        handler.removeCallbacksAndMessages(null)
    }

    override fun onLongClick(view: View): Boolean {
        // Returning false leaves the logo's long press unconsumed.
        return false
    }

    /**
     * Receives ShareSDK's result for the QQ showUser call started in onClick.
     */
    inner class QqLoginListener : PlatformActionListener {
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            val db = platform.db // 获取数平台数据DB
            val openId = db.userId// 获取用户openId
            // 加载用户数据
            var name = ""
            var avatar = ""
            // Only String values under "nickname" and "figureurl_qq_2" are kept. A missing key
            // leaves the name or avatar empty.
            for ((key1, value) in hashMap) {
                if (key1 == "nickname" && value is String) { // 获取用户名
                    name = value
                } else if (key1 == "figureurl_qq_2" && value is String) { // 获取用户名头像
                    avatar = value
                }
                val data = key1 + "： " + value
                TextUtils.isEmpty(data)
            }
            // An empty or null openId stops here with a failure message, and no login call is
            // made.
            if (TextUtils.isEmpty(openId)) {
                // 提示错误提示
                showMsg(R.string.login_get_info_fail)
                return
            }
            val openIdData = "openid$openId"
            TextUtils.isEmpty(openIdData)
            val presenter = viewModel ?: return
            // QQ passes null in the last argument, where the WeChat listener passes its unionid.
            presenter.thirdPartyLogin(1, openId, avatar, name, null)

        }

        override fun onError(platform: Platform, i: Int, e: Throwable) {
            val message = e.message
            TextUtils.isEmpty(message)
        }

        override fun onCancel(platform: Platform, i: Int) {
            // Cancelling authorization only shows a message; no login call is made.
            showMsg(R.string.login_cancel)
        }
    }

    /**
     * Receives ShareSDK's result for the WeChat showUser call and follows the same steps as
     * QqLoginListener, with different profile keys.
     */
    inner class WeChatLoginListener : PlatformActionListener {
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            val db = platform.db // 获取数平台数据DB
            val openId = db.userId// 获取用户openId
            // unionid is read from the platform db, not from the profile map.
            val unionId = db.get("unionid")
            // 加载用户数据
            var name = ""
            var avatar = ""

            // Keeps the String values under "nickname" and "headimgurl"; a missing key leaves the
            // field empty.
            for ((key1, value) in hashMap) {
                if (key1 == "nickname" && value is String) // 获取用户名
                    name = value
                else if (key1 == "headimgurl" && value is String) // 获取用户名头像
                    avatar = value

                val data = key1 + "： " + value
                TextUtils.isEmpty(data)
            }
            if (TextUtils.isEmpty(openId)) {
                // 提示错误提示
                showMsg(R.string.login_get_info_fail)
                return
            }
            val openIdData = "openid$openId"
            TextUtils.isEmpty(openIdData)
            val presenter = viewModel ?: return
            presenter.thirdPartyLogin(3, openId, avatar, name, unionId)
        }

        override fun onError(platform: Platform, i: Int, e: Throwable) {
            val message = e.message
            TextUtils.isEmpty(message)
        }

        override fun onCancel(platform: Platform, i: Int) {
            showMsg(R.string.login_cancel)
        }
    }

    companion object {
        const val NONE = 0

        // 重新开始验证码倒计时
        @JvmStatic
        fun startCountdown(activity: LoginActivity) {
            // Clears sendingCode, then removes any queued run before posting the task with no
            // delay. This leaves only one pending tick, and it does nothing once countdownTask is
            // null.
            activity.sendingCode = false
            activity.countdownTask?.let {
                activity.mHandler.removeCallbacks(it)
                activity.mHandler.post(it)
            }
        }
    }
}
