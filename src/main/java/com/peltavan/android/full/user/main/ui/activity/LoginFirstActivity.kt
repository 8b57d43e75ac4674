/*
 * Runs the first login screen: it lays out a login button, WeChat, QQ and Weibo buttons, an
 * agreement checkbox and two agreement links, then routes every click through onClick. While the
 * checkbox is unchecked, a tap on a social button records that button's id and opens a privacy
 * dialog instead of logging in. Once it is checked, WeChat and QQ taps start ShareSDK
 * authorization, and the matching inner listener turns the returned profile into a thirdPartyLogin
 * call on the LoginViewModel created in initView. initView must run before any listener callback,
 * otherwise the null-safe call skips the login.
 */
package com.peltavan.android.full.user.main.ui.activity

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.flow.filterIsInstance

import unnamed.ActivityNavigator
import unnamed.ActivityStack
import unnamed.AppRouter
import unnamed.ComposeDialog
import unnamed.DeepLinkData
import unnamed.DialogFactory
import unnamed.ExecutorHolder
import unnamed.FlavorUtil
import unnamed.FlowLaunchersKt
import unnamed.IconFontLoader
import unnamed.LoginEvent
import unnamed.LoginSuccessListener
import unnamed.StatusBarUtil
import unnamed.LoginViewModel
import unnamed.PresenterBase
import unnamed.PrefetchHomeTask
import unnamed.PrefsCache
import unnamed.PrivacyAgreementSpan
import unnamed.PrivacyDialogCancelListener
import unnamed.UserAgreementSpan

class LoginFirstActivity : BaseActivity<PresenterBase<out Any>>(), View.OnLongClickListener {

    /**
     * Disabled as soon as it is tapped, so a second tap cannot start another LoginActivity, and
     * enabled again in onResume when this screen comes back.
     */
    private var loginButton: Button? = null
    private var tipLayout: RelativeLayout? = null
    private var weiboButton: TextView? = null
    private var userAgreementView: TextView? = null
    /**
     * Shows the checkbox as an icon-font glyph rather than an image, so its state changes by
     * swapping text resources.
     */
    var checkAgreementView: TextView? = null
    private var qqButton: TextView? = null
    private var weixinButton: LinearLayout? = null

    private var loginViewModel: LoginViewModel? = null
    /**
     * Gates the three social buttons; it starts false in initView and only the checkbox click in
     * this class toggles it.
     */
    var agreementChecked: Boolean = false
    /**
     * Created lazily on the first showPrivacyDialog call and reused after that, so the title,
     * message, buttons and cancel listener are set only once.
     */
    private var privacyDialog: ComposeDialog? = null
    /**
     * Holds the id of the social button whose tap opened the privacy dialog; it is only written,
     * never read, inside this class.
     */
    var clickedViewId: Int = 0

    /**
     * Gives code without an instance of this screen a static entry point for sending the user back
     * to login.
     */
    object LoginRedirect {
        @JvmStatic
        fun redirectToLogin() {
            // Finishing an existing instance before starting a new one leaves a single fresh
            // LoginFirstActivity instead of a second copy on the stack.
            if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                ActivityStack.finishActivity(LoginFirstActivity::class.java)
            }
            ActivityNavigator.start(LoginFirstActivity::class.java)
        }
    }

    /**
     * Builds the consent message each time it is called, but the message reaches the dialog only
     * when the dialog is first created; later calls just show the existing dialog.
     */
    private fun showPrivacyDialog() {
        val userAgreementContent = getString(R.string.user_agreement)
        val privacyAgreementContent = getString(R.string.privacy_agreement)
        // The two agreement names are substituted into the tip template, so the span positions
        // below are found by searching the formatted result.
        val agreementContent = getString(R.string.privacy_agree_dialog_tip, userAgreementContent, privacyAgreementContent)
        val agreementSpanStr = SpannableStringBuilder(agreementContent)

        // The contains guard keeps a -1 from indexOf out of setSpan. Only the first occurrence is
        // made clickable: if the name starts at index 10 and is 4 characters long, the span covers
        // 10 to 14.
        if (agreementContent.contains(userAgreementContent)) {
            val index = agreementContent.indexOf(userAgreementContent)
            val length = userAgreementContent.length
            // Flags 0 attaches the span with no special expansion behaviour at its edges.
            agreementSpanStr.setSpan(UserAgreementSpan(this@LoginFirstActivity), index, index + length, 0)
        }

        if (agreementContent.contains(privacyAgreementContent)) {
            val index = agreementContent.indexOf(privacyAgreementContent)
            val length = privacyAgreementContent.length
            agreementSpanStr.setSpan(PrivacyAgreementSpan(this@LoginFirstActivity), index, index + length, 0)
        }

        if (privacyDialog == null) {
            privacyDialog = DialogFactory.create(mContext, mContext)
            privacyDialog?.let {
                val dialogTitle = getString(R.string.privacy_dialog_title)
                it.contentState.value = dialogTitle
                it.setMessageText(agreementSpanStr)
                it.textGravity.value = Gravity.START
                it.setOkText(getString(R.string.privacy_agree_dialog_bt_1))
                it.setCancelText(getString(R.string.privacy_agree_dialog_2))
                it.cancelListener = PrivacyDialogCancelListener(this)
            }
        }
        privacyDialog?.show()
    }

    /**
     * Goes to MainActivity and closes this screen, so backing out of login lands on the main
     * screen instead of a previous activity.
     */
    override fun back() {
        MainActivity.onStartActivity()
        finish()
    }

    override fun getStatusColor(): Int {
        // The expert flavor gets the blue login colour and every other flavor gets the pink one.
        return if (FlavorUtil.isExpert()) mContext.resources.getColor(R.color.login_blue_color, theme) else mContext.resources.getColor(R.color.login_pink_color, theme)
    }

    override fun initData() {
        super.initData()
        // apply() writes the user type asynchronously, so this call does not block screen setup on
        // disk I/O.
        PrefsCache.getInstance().prefs.edit().putInt("CurrentUserType", 1).apply()

        // A login event goes to LoginSuccessListener while this screen is in scope: MainActivity,
        // the profile setup for a user without an avatar, then this screen finishes.
        FlowLaunchersKt.launchInScope(this, FlowLaunchersKt.eventFlow.filterIsInstance<LoginEvent>(), LoginSuccessListener(this))
    }

    override fun initView() {
        // The time is measured around setContentView only, and appCost uses App.appStartTime to
        // report how long after app start the layout finished inflating.
        val viewStart = System.currentTimeMillis()
        StatusBarUtil.setup(this, isFullScreen)
        setContentView(R.layout.login_first_activity)
        val viewCost = System.currentTimeMillis() - viewStart
        val appCost = System.currentTimeMillis() - App.appStartTime
        Log.w("PERF_STARTUP", "LoginFirstActivity setContentView cost=${viewCost}ms, since app=${appCost}ms")
        this.loginButton = this.findViewById(R.id.bt_login)
        this.tipLayout = this.findViewById(R.id.ll_tip)
        this.weiboButton = this.findViewById(R.id.bt_weibo)
        this.userAgreementView = this.findViewById(R.id.bt_user_agreement)
        val privacyAgreementView: TextView = this.findViewById(R.id.bt_privacy_agreement)
        val tipAgreementView: TextView = this.findViewById(R.id.tv_tip_agreement)
        this.checkAgreementView = this.findViewById(R.id.iv_check_agreement)
        val iconTextView: TextView = this.findViewById(R.id.iv_logo)
        val ivTip: ImageView? = this.findViewById(R.id.iv_tip)
        val rootScrollView: ScrollView? = this.findViewById(R.id.ll_login_root_view)
        val iconWeixinTextView: TextView = this.findViewById(R.id.iv_weixin)
        this.weixinButton = this.findViewById(R.id.bt_weixin)
        this.qqButton = this.findViewById<TextView>(R.id.bt_qq)
        val expertButton: TextView? = this.findViewById(R.id.bt_switch_expert)

        // The expert-switch button is optional in the layout; the safe call hides it only when the
        // layout has one.
        expertButton?.visibility = View.GONE
        this.userAgreementView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        privacyAgreementView.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Every button sends its click to this activity's onClick, which tells them apart by view
        // id.
        this.loginButton?.setOnClickListener(this)
        this.weixinButton?.setOnClickListener(this)
        this.weiboButton?.setOnClickListener(this)
        this.qqButton?.setOnClickListener(this)
        this.userAgreementView?.setOnClickListener(this)
        privacyAgreementView.setOnClickListener(this)
        this.checkAgreementView?.setOnClickListener(this)

        this.findViewById<View>(R.id.tv_back).setOnClickListener(this)

        // The logo's long-click handler returns false, so it consumes nothing.
        iconTextView.setOnLongClickListener(this)

        tipAgreementView.setText(R.string.login_tip_1)

        this.checkAgreementView?.visibility = View.VISIBLE
        // Each new view setup starts unchecked, and the glyph shown below matches that state.
        agreementChecked = false
        this.checkAgreementView?.setText(R.string.icons_font_checkbox_normal)
        this.checkAgreementView?.setTextColor(resources.getColor(R.color.text_white, theme))

        val typefaceStart = System.currentTimeMillis()
        // One typeface is loaded from the icon-font asset and shared by every view that draws icon
        // glyphs, so the font is read once per initView.
        val typeface: Typeface = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mContext.getAssets())
        Log.w("PERF_STARTUP", "LoginFirstActivity Typeface.createFromAsset cost=${System.currentTimeMillis() - typefaceStart}ms")
        this.weiboButton?.typeface = typeface
        iconTextView.typeface = typeface
        this.checkAgreementView?.typeface = typeface
        this.qqButton?.typeface = typeface
        iconWeixinTextView.typeface = typeface

        setLoadingEnableCancel(false)

        // The ViewModel is scoped to this activity, so it survives configuration changes. The
        // observers stop receiving updates once this activity's lifecycle is destroyed.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java).apply {
            languageResult.observe(this@LoginFirstActivity) {
                // Any language result is shown straight to the user as a message.
                showMsg(it)
            }
            codeSendResult.observe(this@LoginFirstActivity) {
            }
            loginSuccessEvent.observe(this@LoginFirstActivity) {
            }
            navigationEvent.observe(this@LoginFirstActivity) {
            }
            userInfoEvent.observe(this@LoginFirstActivity) { userInfo ->

            }
        }

        val appRef = App.instance
        // The prefetch starts only when neither home field on the application is filled yet, so a
        // screen reopened after a prefetch does not fetch again.
        if (appRef.preloadedHomeInfo == null && appRef.preloadedHomeList == null) {
            // Runs on a separate named thread, keeping the prefetch off the main thread and easy
            // to find in thread dumps.
            Thread(PrefetchHomeTask(appRef, 0), "prefetch-home").start()
        }
        Log.w("PERF_STARTUP", "LoginFirstActivity.initView DONE, since app=${System.currentTimeMillis() - App.appStartTime}ms")
    }

    override fun onClick(view: View) {
        // Rapid repeated clicks are dropped before any branch runs, which limits double dialogs
        // and double authorization.
        if (AppRouter.isFastClick()) {
            return
        }
        val viewId = view.id
        if (R.id.bt_login == viewId) {
            this.loginButton?.isEnabled = false
            // As with redirectToLogin, any existing LoginActivity is finished first so only the
            // newly started one remains.
            if (ActivityStack.findActivity(LoginActivity::class.java) != null) {
                ActivityStack.finishActivity(LoginActivity::class.java)
            }
            ActivityNavigator.start(LoginActivity::class.java)
        } else if (R.id.tv_back == viewId) {
            back()
        } else if (R.id.bt_weixin == viewId) {
            if (!agreementChecked) {
                // The keyboard is kept hidden so the privacy dialog is not covered, and the return
                // leaves login to start only after the box is checked.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                clickedViewId = view.id
                showPrivacyDialog()
                return
            }

            // If WeChat is missing, a message is shown before any ShareSDK work begins.
            if (!AppRouter.isWeChatInstalled()) {
                showMsg(R.string.weixin_tip_not_installed)
                return
            }

            val platform: Platform? = ShareSDK.getPlatform(Wechat.NAME)

            if (platform != null) {
                // ShareSDK is given this activity as its host for the authorization screen.
                ShareSDK.setActivity(this)
                // Removing the stored account forces a fresh authorization on every tap instead of
                // reusing an earlier session.
                platform.removeAccount(true)
                platform.setPlatformActionListener(WechatLoginListener())
                // Passing null asks for the authorized user's own profile, which arrives in
                // WechatLoginListener.onComplete.
                platform.showUser(null)
            }
        } else if (R.id.bt_weibo == viewId) {
            if (!agreementChecked) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                clickedViewId = view.id
                showPrivacyDialog()
                return
            }
        } else if (R.id.bt_qq == viewId) {
            // Same consent gate as WeChat, using this button's id.
            if (!agreementChecked) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                clickedViewId = view.id
                showPrivacyDialog()
                return
            }

            if (!AppRouter.isQqInstalled()) {
                showMsg(R.string.tencent_tip_not_installed)
                return
            }

            val platform: Platform? = ShareSDK.getPlatform(QQ.NAME)

            if (platform != null) {
                ShareSDK.setActivity(this)
                // Same sequence as WeChat: drop the old authorization, attach QqLoginListener and
                // request the user's profile.
                platform.removeAccount(true)
                platform.setPlatformActionListener(QqLoginListener())
                platform.showUser(null)
            }
        } else if (R.id.bt_user_agreement == viewId) {
            val agreementData = DeepLinkData()
            // The expert flavor opens its own agreement page and title; other flavors open the
            // general user agreement. The privacy link below is the same for every flavor.
            if (FlavorUtil.isExpert()) {
                agreementData.applinkurl = getString(R.string.url_expert_agreement)
                agreementData.pagetitle = getString(R.string.expert_agreement)
            } else {
                agreementData.applinkurl = getString(R.string.url_user_agreement)
                agreementData.pagetitle = getString(R.string.user_agreement)
            }
            WebActivity.launchShare(agreementData)
        } else if (R.id.bt_privacy_agreement == viewId) {
            val agreementData = DeepLinkData()
            agreementData.applinkurl = getString(R.string.url_privacy_agreement)
            agreementData.pagetitle = getString(R.string.privacy_agreement)
            WebActivity.launchShare(agreementData)
        } else if (R.id.iv_check_agreement == viewId) {
            // Toggling swaps between the normal and pressed glyphs; the colour is set to white in
            // both states.
            agreementChecked = !agreementChecked
            this.checkAgreementView?.setText(if (!(agreementChecked)) R.string.icons_font_checkbox_normal else R.string.icons_font_checkbox_pressed)
            this.checkAgreementView?.setTextColor(resources.getColor(R.color.text_white, theme))
        } else {
            // Ids not handled here, such as views set up by BaseActivity, fall through to the base
            // handler.
            super.onClick(view)
        }
    }

    override fun onLongClick(view: View): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the login button disabled in onClick once the user returns, so it works again
        // after leaving LoginActivity.
        this.loginButton?.isEnabled = true
    }

    /**
     * Turns a completed QQ authorization into a login request and reports cancellation with a
     * message.
     */
    private inner class QqLoginListener : PlatformActionListener {
        override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
            // The open id comes from ShareSDK's stored platform data, not from the profile map.
            val openId = platform.db.userId
            var avatarUrl = ""
            var nickName = ""

            for ((key, value) in hashMap) {
                // Of all the profile keys, only nickname and figureurl_qq_2 are kept. A non-String
                // value under either key throws ClassCastException at the cast.
                if (key == "nickname") {
                    nickName = value as String
                } else if (key == "figureurl_qq_2") {
                    avatarUrl = value as String
                }
                val msg = key + "： " + value
                val executor: ThreadPoolExecutor = ExecutorHolder.executor
                TextUtils.isEmpty(msg)
            }

            // Without an open id the login cannot go ahead, so the user sees a failure message and
            // no request is sent.
            if (TextUtils.isEmpty(openId)) {
                showMsg(R.string.login_get_info_fail)
                return
            } else {
                val openIdMsg = "openid$openId"
                val executor: ThreadPoolExecutor = ExecutorHolder.executor
                TextUtils.isEmpty(openIdMsg)
            }

            // Passes 1 as the first argument on this path and null for the union id, which only
            // the WeChat path supplies.
            loginViewModel?.thirdPartyLogin(1, openId, avatarUrl, nickName, null)
        }

        override fun onCancel(platform: Platform, i: Int) {
            showMsg(R.string.login_cancel)
        }

        override fun onError(platform: Platform, i: Int, throwable: Throwable) {
            val message = throwable.message
            val executor: ThreadPoolExecutor = ExecutorHolder.executor
            TextUtils.isEmpty(message)
        }
    }

    /**
     * Same flow as QqLoginListener, but it also reads the union id and takes the avatar from a
     * different profile key.
     */
    private inner class WechatLoginListener : PlatformActionListener {
        override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
            val openId = platform.db.userId
            // The union id is read from the platform's stored data; it may be null and is passed
            // on as it is.
            val unionId = platform.db["unionid"]
            var avatarUrl = ""
            var nickName = ""

            for ((key, value) in hashMap) {
                // nickname and headimgurl fill the name and avatar; if either key is missing, its
                // value stays an empty string.
                if (key == "nickname") {
                    nickName = value as String
                } else if (key == "headimgurl") {
                    avatarUrl = value as String
                }
                val msg = key + "： " + value
                val executor: ThreadPoolExecutor = ExecutorHolder.executor
                TextUtils.isEmpty(msg)
            }

            if (TextUtils.isEmpty(openId)) {
                showMsg(R.string.login_get_info_fail)
                return
            } else {
                val openIdMsg = "openid:$openId"
                val executor: ThreadPoolExecutor = ExecutorHolder.executor
                TextUtils.isEmpty(openIdMsg)

                TextUtils.isEmpty("unionId:" + unionId)
            }

            // Passes 3 as the first argument on this path, along with the union id.
            loginViewModel?.thirdPartyLogin(3, openId, avatarUrl, nickName, unionId)
        }

        override fun onCancel(platform: Platform, i: Int) {
            showMsg(R.string.login_cancel)
        }

        override fun onError(platform: Platform, i: Int, throwable: Throwable) {
            val message = throwable.message
            val executor: ThreadPoolExecutor = ExecutorHolder.executor
            TextUtils.isEmpty(message)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
