/*
 * Drives the "mine" tab: a root layout, reused across view recreation, holds an IM conversation
 * list whose first row is a profile header, and the fragment fills that header from
 * MineTabViewModel LiveData, switching it between a consumer side and a service side. onCreateView
 * inflates or reuses the root, calls initViews to bind header views, both menus, the helpers, the
 * draggable floating button and the event-flow subscriptions, then observes the view model.
 * onResume, IM reconnects and the login, refresh and logout events all lead to getFirstData, which
 * reloads conversations and asks the view model to load the current tab; the resulting userInfo
 * comes back through updateUserView. currentTab, currentRole and lastUserId are the state that
 * switchTab, updateUserView, resetUserInfoView and onClick read and rewrite.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.article.ui.activity.ExpertArticleManagerListActivity
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.mine.ui.activity.AgreementSignActivity
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity
import com.peltavan.android.full.user.live.db.DataLivePreferences
import com.peltavan.android.full.user.live.service.LiveService
import com.peltavan.android.full.user.main.ui.activity.MainActivity
import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity
import com.peltavan.android.full.user.mine.ui.activity.MineServiceActivity
import com.peltavan.android.full.user.mine.ui.activity.MyExpertFriendListActivity
import com.peltavan.android.full.user.mine.ui.activity.MyFriendListActivity
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity
import com.peltavan.android.full.user.mine.ui.activity.MyQuestionListActivity
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity
import com.peltavan.android.full.user.mine.ui.activity.UserCallRecordListActivity
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity
import com.peltavan.android.full.user.mine.ui.view.PermissionStatusBanner
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.util.DataFormatUtil
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.publics.ui.view.MineRoleSegmentView
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoManagerListActivity
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import androidx.appcompat.app.AlertDialog
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout
import top.limuyang2.shadowlayoutlib.ShadowLinearLayout
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * 我的页面
 */
class MineFragment : Fragment(), View.OnClickListener {
    companion object {
        const val DEFAULT_POS = 0
    }

    // ── IM 已连接回调 ──
    private val imListener = object : IMEventListener() {
        // A completed IM connection refreshes the whole tab; posting through mainHandler runs
        // getFirstData on the main thread whatever thread calls onConnected, and lets
        // onDestroyView cancel a pending refresh along with the handler's other work.
        override fun onConnected() {
            mainHandler.post { getFirstData() }
        }
    }

    // ── UI 引用字段 ──
    private var hostActivity: FragmentActivity? = null
    /**
     * Looked up again in every initViews call; its conversationList shows the ConcatAdapter of the
     * header row plus the conversations.
     */
    private var conversationLayout: ConversationLayout? = null
    /**
     * Header row inflated in initViews; almost every view field below is found inside it, and
     * HeaderAdapter shows this one instance as the list's first item.
     */
    private var listHeaderView: View? = null
    private var viewModel: MineTabViewModel? = null
    private var rootView: View? = null
    /**
     * Kept so that every logged-in getFirstData can attach the same adapter created in initViews
     * to ConversationManagerKit again before reloading.
     */
    private var conversationAdapter: ConversationListAdapter? = null
    /**
     * Account for which updateUserView last derived the tab and renderedLevel; a different id, or
     * null after resetUserInfoView, makes the next accepted userInfo repeat that derivation.
     */
    private var lastUserId: String? = null
    private var portraitImage: ImageView? = null
    private var nameText: TextView? = null
    /**
     * Consumer/service picker; its onPickTab callback writes vm.tabSwitch, and the tabSwitch
     * observer calls switchTab.
     */
    private var roleSegment: MineRoleSegmentView? = null
    private var orderCountText: TextView? = null
    private var dayViewText: TextView? = null
    private var authStatusText: TextView? = null
    private var idText: TextView? = null
    private var phoneText: TextView? = null
    private var balanceText: TextView? = null
    private var energyText: TextView? = null
    private var pointsText: TextView? = null
    private var followsText: TextView? = null
    private var monthMoneyText: TextView? = null
    private var rechargeText: TextView? = null
    private var rechargeArrow: TextView? = null
    private var resignBanner: TextView? = null
    private var settingButton: ImageView? = null
    private var scanWebimButton: ImageView? = null
    private var helpButton: View? = null
    private var helpIcon: ImageView? = null
    private var helpText: TextView? = null
    private var infoEntry: TextView? = null
    /**
     * Shown only on the service side, when the computed invisible status equals 1.
     */
    private var expectVisibleIcon: ImageView? = null
    private var certifiedIcon: ImageView? = null
    private var statusBarLayout: ShadowLinearLayout? = null
    private var statusBarText: TextView? = null
    private var statusPowerLayout: ShadowLinearLayout? = null
    private var permissionBanner: PermissionStatusBanner? = null
    private var userMenuList: RecyclerView? = null
    private var expertMenuList: RecyclerView? = null
    private var myBalanceLabel: TextView? = null
    private var rechargeRecordButton: TextView? = null
    private var expectInfoGroup: Group? = null
    private var userInfoGroup: Group? = null
    private var loginButtonHolder: View? = null  // @id/bt_login，顶部留白随权限提示条调整
    // ── 状态 ──
    private var currentTab: UserTab = UserTab.Consumer
    /**
     * Role mapped by ConsultTypeMapper from the latest userInfo that updateUserView accepted;
     * resetUserInfoView puts it back to Consumer.
     */
    private var currentRole: UserRole = UserRole.Consumer
    // 上次渲染的身份等级
    private var renderedLevel: Int = 0
    // ── 各区块 Helper ──
    private var refreshTask: Runnable? = null
    /**
     * Owns the draggable button's position and visibility; onDestroy removes its pending runnable,
     * releases it and clears this field.
     */
    private var floatingButtonHelper: FloatingButtonHelper? = null
    /**
     * Kept so that the next initViews can remove the old button from the reused root before adding
     * a new one; otherwise each view recreation would add another button.
     */
    private var floatingButton: View? = null
    private var rechargeHelper: RechargeHelper? = null
    private var loginDialogHelper: LoginDialogHelper? = null
    private var permissionDialogHelper: PermissionDialogHelper? = null
    private var expertBarHelper: ExpertBarHelper? = null
    private var resetCounter = 0
    /**
     * Main-looper handler carrying refreshTask and the IM connect callback; onDestroyView and
     * onDestroy both remove everything queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Builds or reuses the root view and wires it to the view model. rootView survives
     * onDestroyView, so on a later call it is first detached from its previous parent, since a
     * View can have only one parent, and initViews then rebinds everything against the new view
     * lifecycle. All observers use viewLifecycleOwner, so each recreation registers fresh ones and
     * the old ones stop with the old view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hostActivity = activity
        // ViewModelProvider(this) scopes the model to the fragment, so its LiveData outlives view
        // recreation and a new observer receives the last userInfo right away.
        viewModel = ViewModelProvider(this)[MineTabViewModel::class.java]
        refreshTask = Runnable { conversationLayout?.loadConversation(true) }
        // Added on every onCreateView and removed in onDestroyView, so one registration exists per
        // live view.
        TUIKit.addIMEventListener(imListener)
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.conversation_list_fragment, container, false)
            initViews(rootView!!)
        } else {
            (rootView!!.parent as? ViewGroup)?.removeView(rootView)
            initViews(rootView!!)
        }
        viewModel?.let { vm: MineTabViewModel ->
            vm.userInfo.observe(viewLifecycleOwner) { user -> // 用 viewLifecycleOwner，Fragment 重建时旧观察者自动失效
                updateUserView(user)
            }
            vm.connectState.observe(viewLifecycleOwner) { state -> updateStatusBar(state.first, state.second) }
            // The picker is refreshed only while visible; updateUserView and resetUserInfoView
            // hide it, so a tab update arriving in between does not bring it back.
            vm.tabData.observe(viewLifecycleOwner) { tab -> roleSegment?.takeIf { it.visibility == View.VISIBLE }?.bind(vm.userInfo.value?.serviceTabName, tab, true) }
            vm.tabSwitch.observe(viewLifecycleOwner) { tab -> switchTab(vm, tab) }
            // Ignored on the service side, where updateUserView shows the service profile's income
            // balance instead of the plain balance.
            vm.balanceData.observe(viewLifecycleOwner) { balance -> if (currentTab == UserTab.Consumer) balanceText?.text = balance }
            // true positions and shows the floating button, retrying until the header has been
            // laid out; false only hides it and keeps the position.
            vm.floatingEvent.observe(viewLifecycleOwner) { shown -> if (shown) updateFloatingPosition() else floatingButtonHelper?.setShown(false) }
            // resetUserInfoView also sets userInfo to null; that null reaches the userInfo
            // observer, and updateUserView returns on a null user.
            vm.logoutEvent.observe(viewLifecycleOwner) { resetUserInfoView() }
        }
        return rootView
    }

    /**
     * Refreshes what can change while the tab is away: notification hint, permission banner, login
     * padding, data, live buttons, floating button and invite state. Order matters where a step
     * reads an earlier result; updateLoginPadding must follow the banner update because its
     * padding depends on the banner's visibility.
     */
    override fun onResume() {
        super.onResume()
        ClickUtils.clearClickGuard()
        TextUtils.isEmpty("onResume")
        val keepAliveStore = PrefsCache.getInstance()
        var showStatusPower = true
        // A failing prefs read keeps the default true, so the notification hint can still show.
        try {
            showStatusPower = keepAliveStore.prefs.getBoolean("IS_SHOW_STATUS_POWER", true)
        } catch (e: Throwable) {
        }
        // Shown only while the hint has not been dismissed through bt_ignore and app notifications
        // are disabled.
        statusPowerLayout?.visibility = if (showStatusPower && !AppStateManager.isNotificationEnabled()) View.VISIBLE else View.GONE
        resetCounter = 0
        // Reloads conversations half a second after resume; onPause removes this callback if the
        // tab is left sooner.
        refreshTask?.let { mainHandler.postDelayed(it, 500L) }
        // 按缺失的权限数刷新提示条
        permissionBanner?.let { banner ->
            if (!FlavorUtil.isExpert() && !LoginSession.getInstance().hasCertifiedAccess()) {
                banner.visibility = View.GONE
            } else {
                val permissionStore = PermissionChecker.getInstance()
                permissionStore.buildPermissionList(true)
                val deniedCount = permissionStore.countFailed()
                if (deniedCount > 0) {
                    // The denied count is formatted into permission_banner_text, e.g. 2 missing
                    // permissions put 2 into the text; 0 hides the banner.
                    banner.bannerText.text = banner.context.getString(R.string.permission_banner_text, deniedCount)
                    banner.visibility = View.VISIBLE
                } else {
                    banner.visibility = View.GONE
                }
            }
        }
        updateLoginPadding()         // bt_login 是 View(不是 TextView)，padding 由单独函数控制
        // getFirstData hides the invite view; the invite check further down runs after it and
        // shows the view again if an invite is present.
        getFirstData()
        showLiveButtons(!isHidden)
        // 浮动按钮按登录态决定显隐：没登录直接隐藏
        floatingButtonHelper?.let { helper ->
            val onVisibility = { shown: Boolean -> viewModel?.floatingEvent?.value = shown }
            // Logged out always hides the button. Logged in reports isFullyLoggedIn from a
            // coroutine in the view's lifecycle scope, so the result is dropped if the view is
            // destroyed first. Either value goes through floatingEvent to its observer.
            if (!LoginSession.getInstance().isLoggedIn()) {
                onVisibility.invoke(false)
            } else {
                helper.fragment.viewLifecycleOwner.lifecycleScope.launch {
                    onVisibility.invoke(LoginSession.getInstance().isFullyLoggedIn())
                }
            }
        }
        // 拿最新绑定邀请状态
        val inviteManager = BindInviteManager.getInstance()
        // Shared by both branches below: the invite view is visible only while the manager holds
        // invite info.
        val onInviteChecked = Runnable { loginDialogHelper?.inviteView?.visibility = if (inviteManager.inviteInfo != null) View.VISIBLE else View.GONE }
        // Logged out clears the cached invite and its loaded flag so the next login fetches it
        // again, then hides the view through the same callback.
        if (!LoginSession.getInstance().isLoggedIn()) {
            inviteManager.inviteInfo = null
            inviteManager.loaded = false
            onInviteChecked.run()
        } else {
            inviteManager.load(onInviteChecked)
        }
    }

    /**
     * Removes the delayed reload queued by onResume and hides MainActivity's live buttons, which
     * belong to this tab only.
     */
    override fun onPause() {
        super.onPause()
        refreshTask?.let { mainHandler.removeCallbacks(it) }
        showLiveButtons(false)
    }

    /**
     * Showing or hiding the fragment does not pause it, so the live buttons also follow this
     * callback.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        showLiveButtons(!hidden)
    }

    /**
     * MainActivity's live buttons belong to this tab only: start-live for a service role (a
     * counsellor or a listener), and the float view back to the room this anchor left running.
     */
    private fun showLiveButtons(shown: Boolean) {
        // Nothing is done when the host is not MainActivity.
        val main = activity as? MainActivity ?: return
        // The role comes from the stored user info of the current session user, not from
        // currentRole.
        val role = ConsultTypeMapper.mapConsultType(UserConfigStore.getUserInfo(LoginSession.getInstance().getUserId()))
        main.showStartLiveButton(shown && LoginSession.getInstance().isLoggedIn() && role.isServiceRole())
        // The float view needs all of: the tab shown, the stored live state saying a room was
        // entered as anchor, and a running LiveService instance.
        main.showLiveRoomFloatView(shown && DataLivePreferences.getInstance().isEnterRoom() && DataLivePreferences.getInstance().isAnchor() && LiveService.instance != null)
    }

    /**
     * Tears down work that can outlive the view: the recharge helper's pending task, every
     * callback on mainHandler, open dialogs, and the floating helper with its pending runnable,
     * all before super.onDestroy.
     */
    override fun onDestroy() {
        rechargeHelper?.let { helper ->
            helper.pendingTask?.let { helper.handler.removeCallbacks(it) }
            helper.pendingTask = null
        }
        mainHandler.removeCallbacksAndMessages(null)
        dismissDialogs()
        floatingButtonHelper?.let { helper ->
            helper.handler.removeCallbacks(helper.pendingRunnable)
            helper.release()
        }
        floatingButtonHelper = null
        super.onDestroy()
        TextUtils.isEmpty("onDestroy")
    }

    /**
     * rootView itself is kept for reuse; only queued callbacks, the list's scroll listeners and
     * the IM listener tied to this view are removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacksAndMessages(null)
        conversationLayout?.conversationList?.clearOnScrollListeners()
        TUIKit.removeIMEventListener(imListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Checks the current activity and the hostActivity captured in onCreateView. The && chain
     * stops before requireActivity() when activity is null, so that call cannot throw here, and a
     * null hostActivity makes the last test false.
     */
    fun canUpdateUi() = isAdded && !isDetached && !isRemoving && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed && hostActivity?.let { !it.isFinishing && !it.isDestroyed } == true

    fun showMsg(msg: String) {
        // Toasts are suppressed when the app is in the background, or when either activity reference is finishing or destroyed. The toast is
        // posted through rootView so it runs on the main thread.
        if (App.isAppBackground || activity == null || requireActivity().isFinishing || requireActivity().isDestroyed || hostActivity?.let { it.isFinishing || it.isDestroyed } != false) return
        val action = {
            ToastUtils.show(msg)
        }
        rootView?.post(action)
    }
    fun showMsg(msgId: Int) {
        // Same checks as the String overload, done through safe calls on activity.
        if (App.isAppBackground || activity == null || activity?.isFinishing == true || activity?.isDestroyed == true || hostActivity?.let { it.isFinishing || it.isDestroyed } != false) return
        rootView?.post { ToastUtils.show(msgId) }
    }

    // ── 顶部系统状态栏 ──
    fun updateStatusBar(connectMsg: String?, isNeedNoticeNet: Boolean) {
        if (!canUpdateUi() || statusBarLayout == null || statusBarText == null) return
        if (!LoginSession.getInstance().isLoggedIn()) { statusBarLayout!!.visibility = View.GONE; return }
        if (isNeedNoticeNet) { statusBarLayout!!.visibility = View.GONE; return }
        statusBarLayout!!.visibility = View.VISIBLE
        statusBarText!!.text = if (TextUtils.isEmpty(connectMsg)) getString(R.string.rc_notice_network_unavailable) else connectMsg
    }
    // ── 资源释放 ──
    fun dismissDialogs() {
        rechargeHelper?.let { helper ->
            helper.dialog?.let { if (it.isShowing) it.dismiss() }
            helper.dialog = null
        }
        loginDialogHelper?.let { helper ->
            helper.dialog?.let { if (it.isShowing) it.dismiss() }
            helper.dialog = null
        }
        permissionDialogHelper?.let { helper ->
            helper.dialog?.let { if (it.isShowing) it.dismiss() }
            helper.dialog = null
        }
    }

    /**
     * Common refresh entry for onResume, IM reconnects, the permission helper's callback and the
     * login, refresh and logout events. Logged out, it clears conversations and resets the header.
     * Logged in, it reattaches the adapter, reloads conversations, restores the account's last tab
     * and asks the view model to load it; the loaded userInfo reaches updateUserView through the
     * observer.
     */
    fun getFirstData() {
        // Calls that arrive after the fragment or either activity is gone return here and change
        // nothing.
        if (!canUpdateUi()) return
        TextUtils.isEmpty("getFirstData")
        loginDialogHelper?.let { it.inviteView.visibility = View.GONE }
        if (!LoginSession.getInstance().isLoggedIn()) {
            conversationLayout?.let { layout ->
                if (layout.adapter != null) {
                    // The empty list submitted next removes rows left from the previous account;
                    // both steps run only when the layout has an adapter.
                    ConversationManagerKit.getInstance().destroyConversation()
                    layout.adapter.submitList(ArrayList<ConversationInfo>())
                }
            }
            resetUserInfoView()
            return
        }
        conversationLayout?.let { layout ->
            if (layout.adapter != null) {
                conversationAdapter?.let { adapter ->
                    ConversationManagerKit.getInstance().attachAdapter(adapter)
                }
                layout.loadConversation(true)
            }
        }
        // 启动时/resume 时把 currentTab 从当前账号的用户类型同步过来
        val cur = LoginSession.getInstance().getUserId()
        if (cur != null && cur.isNotEmpty()) {
            val ut = LoginSession.getInstance().getLastMineTabView(cur)
            // Only 0 and 1 map to a tab; any other value leaves currentTab unchanged, so an
            // account with no stored choice keeps the current side until updateUserView picks a
            // default from its role.
            val tt: UserTab? = when (ut) {
                0 -> UserTab.Consumer
                1 -> UserTab.Service
                else -> null
            }
            if (tt != null) {
                currentTab = tt
                viewModel?.targetTab = tt
            }
        }
        TextUtils.isEmpty("getFirstData calling loadByTab(${currentTab.name})")
        // The observer calls updateUserView with the loaded result, which also checks that it
        // belongs to the logged-in account.
        viewModel?.loadByTab(currentTab)
    }

    // ── View 初始化 ──
    fun initViews(rootView: View) {
        conversationLayout = rootView.findViewById(R.id.conversation_layout)
        val nonNullActivity = hostActivity ?: return
        val inflater = LayoutInflater.from(nonNullActivity)
        // The list is passed only to resolve layout attributes (attach is false); HeaderAdapter
        // later replaces the layout params and adds the view as row 0.
        listHeaderView = inflater.inflate(R.layout.conversation_list_header, conversationLayout!!.conversationList, false)
        // --- View 绑定 ---
        statusBarLayout = listHeaderView!!.findViewById(R.id.ll_status_bar)
        statusBarText = listHeaderView!!.findViewById(R.id.iv_status_bar_text)
        statusPowerLayout = listHeaderView!!.findViewById(R.id.ll_status_power)
        permissionBanner = listHeaderView!!.findViewById(R.id.permission_banner)
        portraitImage = listHeaderView!!.findViewById(R.id.iv_portrait)
        nameText = listHeaderView!!.findViewById(R.id.tv_name)
        roleSegment = listHeaderView!!.findViewById(R.id.iv_vip)
        // Picking a side only writes tabSwitch; switchTab, run by its observer, does the work and
        // ignores a pick of the current side.
        roleSegment?.onPickTab = { tab -> viewModel?.tabSwitch?.value = tab }
        certifiedIcon = listHeaderView!!.findViewById(R.id.iv_certified_hold)
        authStatusText = listHeaderView!!.findViewById(R.id.tv_auth_status)
        dayViewText = listHeaderView!!.findViewById(R.id.tv_day_view)
        orderCountText = listHeaderView!!.findViewById(R.id.tv_order_count)
        balanceText = listHeaderView!!.findViewById(R.id.tv_current_balance)
        monthMoneyText = listHeaderView!!.findViewById(R.id.tv_expert_month_money)
        settingButton = listHeaderView!!.findViewById(R.id.mBtSetting)
        scanWebimButton = listHeaderView!!.findViewById(R.id.mBtScanWebim)
        helpButton = listHeaderView!!.findViewById(R.id.mBtHelp)
        helpIcon = listHeaderView!!.findViewById(R.id.iv_bt_help_icon)
        helpText = listHeaderView!!.findViewById(R.id.tv_bt_help_text)
        @Suppress("UNUSED_VARIABLE")
        val helpBar = listHeaderView!!.findViewById<ShadowConstraintLayout>(R.id.mRedPoint)
        idText = listHeaderView!!.findViewById(R.id.mTvId)
        phoneText = listHeaderView!!.findViewById(R.id.mTvPhone)
        infoEntry = listHeaderView!!.findViewById(R.id.tv_into_info)
        rechargeRecordButton = listHeaderView!!.findViewById(R.id.bt_recharge_record)
        myBalanceLabel = listHeaderView!!.findViewById(R.id.tv_my_balance)
        resignBanner = listHeaderView!!.findViewById(R.id.tv_agreement_resign_banner)
        // The resign banner opens the agreement re-signing screen; updateUserView shows it only on
        // the service side when a resign is needed.
        resignBanner!!.setOnClickListener { AgreementSignActivity.startResign(requireActivity()) }
        userInfoGroup = listHeaderView!!.findViewById(R.id.mGInfoUser)
        expectInfoGroup = listHeaderView!!.findViewById(R.id.mGInfoExpect)
        energyText = listHeaderView!!.findViewById(R.id.mTvEnergyUser)
        pointsText = listHeaderView!!.findViewById(R.id.mTvPointsUser)
        followsText = listHeaderView!!.findViewById(R.id.mTvFollowsUser)
        expectVisibleIcon = listHeaderView!!.findViewById(R.id.mIvVisibleExpect)
        rechargeText = listHeaderView!!.findViewById(R.id.tv_recharge)
        rechargeArrow = listHeaderView!!.findViewById(R.id.iv_recharge_arrow)
        // 充值箭头用图标字体渲染 R.string.icon_font_path 里的字符
        val iconFont = Typeface.createFromAsset(nonNullActivity.assets, App.instance.getString(R.string.icon_font_path))
        rechargeArrow?.typeface = iconFont
        userMenuList = listHeaderView!!.findViewById(R.id.rv_mine_user_menu)
        expertMenuList = listHeaderView!!.findViewById(R.id.rv_mine_expert_menu)
        hostActivity?.let { host ->
            val itemWidth = ((ScreenUtil.getScreenWidth(App.instance) - DensityUtil.dp2px(App.instance, 54f)) / 5.5f).toInt()
            val userMenuAdapter = MenuAdapter(arrayListOf(
                MenuAdapter.MenuItem2(R.drawable.ic_invite_share, R.string.mine_invite_commission), MenuAdapter.MenuItem2(R.mipmap.ic_mine_wb_2025518, R.string.mine_expert_circle_bt), MenuAdapter.MenuItem2(R.mipmap.ic_post_line, R.string.mine_questions),
                MenuAdapter.MenuItem2(R.mipmap.ic_mine_follow_2025518, R.string.mine_follow), MenuAdapter.MenuItem2(R.mipmap.ic_user_case_record_line, R.string.mine_case_record), MenuAdapter.MenuItem2(R.drawable.ic_order_line, R.string.mine_order),
                MenuAdapter.MenuItem2(R.mipmap.ic_user_friends_line, R.string.mine_expert_fans_bt),
            )).apply {
                options = MenuAdapter.createOptions(host)
                this.itemWidth = itemWidth
                // Both menus send clicks to handleMenuItem, which dispatches on the icon id of the
                // clicked entry.
                onItemClick = MenuAdapter.OnItemClickListener { handleMenuItem(it) }
            }
            userMenuList?.layoutManager = CustomLinearLayoutManager(host, RecyclerView.HORIZONTAL)
            userMenuList?.adapter = userMenuAdapter
            /* ~~~ Anchor Menu ~~~ */
            val expertMenuAdapter = MenuAdapter(arrayListOf(
                MenuAdapter.MenuItem2(R.drawable.ic_invite_share, R.string.mine_invite_commission), MenuAdapter.MenuItem2(R.mipmap.ic_mine_fans_2025518, R.string.mine_expert_fans_bt), MenuAdapter.MenuItem2(R.mipmap.ic_mine_follow_2025518, R.string.mine_follow),
                MenuAdapter.MenuItem2(R.mipmap.ic_mine_case_record_202627, R.string.mine_expert_case_record_bt), MenuAdapter.MenuItem2(R.mipmap.ic_ai_supervisor_upload, R.string.mine_ai_supervisor_bt), MenuAdapter.MenuItem2(R.mipmap.ic_mine_wb_2025518, R.string.mine_expert_circle_bt),
                MenuAdapter.MenuItem2(R.mipmap.ic_mine_article_2025518, R.string.mine_expert_article_bt), MenuAdapter.MenuItem2(R.mipmap.ic_mine_video_2025518, R.string.mine_expert_video_bt),
            )).apply {
                // Same options, width and click routing as the user menu; only the entries differ.
                options = MenuAdapter.createOptions(host)
                this.itemWidth = itemWidth
                onItemClick = MenuAdapter.OnItemClickListener { handleMenuItem(it) }
            }
            expertMenuList?.layoutManager = CustomLinearLayoutManager(host, RecyclerView.HORIZONTAL)
            expertMenuList?.adapter = expertMenuAdapter
        }
        loginButtonHolder = listHeaderView!!.findViewById(R.id.bt_login)
        // Uses the banner's visibility at bind time; onResume recomputes the padding after
        // updating the banner.
        updateLoginPadding()
        val adapter = ConversationListAdapter()
        conversationAdapter = adapter
        val headerAdapter = HeaderAdapter(listHeaderView!!)
        // ConcatAdapter puts the header at position 0 before all conversations, and the
        // conversation adapter is also passed on its own.
        conversationLayout!!.conversationList.setRawAdapter(ConcatAdapter(headerAdapter, adapter), adapter)
        ConversationManagerKit.getInstance().attachAdapter(adapter)
        conversationLayout!!.conversationList.setOnItemClickListener(ConversationItemHandler(this))
        // Long press offers two items; the dialog listener receives the layout, position and
        // conversation to act on the chosen index.
        conversationLayout!!.conversationList.setOnItemLongClickListener { _, position, info ->
            val layout = conversationLayout ?: return@setOnItemLongClickListener
            val host = activity ?: return@setOnItemLongClickListener
            // Index 0 pins or unpins (the label follows the pin state), index 1 deletes.
            val items = arrayOf(getString(if (info.isTop) R.string.quit_chat_top else R.string.chat_top), getString(R.string.chat_delete))
            AlertDialog.Builder(host).setItems(items, ConversationDialogListener(layout, position, info, host)).show()
        }
        // Every header button below is routed to onClick, which dispatches on the view id.
        statusPowerLayout?.setOnClickListener(this)
        listHeaderView!!.findViewById<View>(R.id.bt_ignore).setOnClickListener(this)
        listHeaderView!!.findViewById<View>(R.id.bt_open_notify).setOnClickListener(this)
        listHeaderView!!.findViewById<View>(R.id.tv_order_count).setOnClickListener(this)
        infoEntry?.setOnClickListener(this)
        loginButtonHolder?.setOnClickListener(this)
        listHeaderView!!.findViewById<View>(R.id.iv_portrait).setOnClickListener(this)
        listHeaderView!!.findViewById<View>(R.id.tv_name).setOnClickListener(this)
        listHeaderView!!.findViewById<View>(R.id.bt_recharge).setOnClickListener(this)
        rechargeRecordButton?.setOnClickListener(this)
        helpButton?.setOnClickListener(this)
        settingButton?.setOnClickListener(this)
        scanWebimButton?.setOnClickListener(this)
        listHeaderView!!.findViewById<View>(R.id.mIvId).setOnClickListener(this)
        idText?.setOnClickListener(this)
        // 初始化各独立 Helper（需要 hostActivity 就绪后）
        hostActivity?.let { host ->
            listHeaderView?.let { header ->
                viewModel?.let { vm ->
                    permissionDialogHelper = PermissionDialogHelper(
                        host,
                        header,
                        vm,
                        viewLifecycleOwner,
                        { getFirstData() },
                    )
                    // All four helpers need the activity, header and view model, so none is
                    // created when any is missing; the permission helper also gets getFirstData to
                    // refresh the tab after its flow.
                    loginDialogHelper = LoginDialogHelper(host, header, vm, viewLifecycleOwner)
                    expertBarHelper = ExpertBarHelper(host, header, vm, viewLifecycleOwner)
                    rechargeHelper = RechargeHelper(host, header, vm, viewLifecycleOwner)
                }
            }
        }
        // 会话列表顶部/底部随系统栏留出间距
        conversationLayout?.conversationList?.let { listView ->
            hostActivity?.let { host ->
                val topPadding = DensityUtil.dp2px(host, 62f)
                // Base paddings are computed once outside the listener.
                val bottomPadding = DensityUtil.dp2px(host, 8f)
                ViewCompat.setOnApplyWindowInsetsListener(listView) { v, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Padding is base plus system bar insets, replaced rather than added on each
                    // dispatch; e.g. 62dp at density 3 is 186 px, and a 72 px status bar makes the
                    // top 258 px.
                    v.setPadding(v.paddingLeft, topPadding + bars.top, v.paddingRight, bottomPadding + bars.bottom)
                    insets
                }
                // Requests a fresh inset pass so the listener runs even if insets were dispatched
                // before it was set.
                listView.requestApplyInsets()
            }
        }
        // 可拖动的悬浮按钮
        val rootGroup = rootView as? ViewGroup
        if (rootGroup != null) {
            // Removes the button added by the previous initViews on this reused root.
            floatingButton?.let { rootGroup.removeView(it) }
            // Passed to FloatingButtonHelper, which receives the final x and y to store through
            // PrefsCache.
            val positionCallback = { x: Int, y: Int -> PrefsCache.getInstance().setFudingPosition(x, y) }
            val context = requireContext()
            val heatButton = TextView(context)
            heatButton.id = View.generateViewId()
            heatButton.background = context.getDrawable(R.drawable.bg_listener_top)
            heatButton.setText(R.string.brush_heat)
            heatButton.setTextColor(context.getColor(R.color.text_black))
            heatButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            heatButton.typeface = Typeface.DEFAULT
            heatButton.gravity = Gravity.CENTER
            heatButton.includeFontPadding = false
            heatButton.elevation = context.resources.displayMetrics.density * 4f
            heatButton.visibility = View.GONE
            // 44dp rounded to the nearest pixel; e.g. density 3 gives 132.5, truncated to 132 px.
            val buttonSize = (44f * context.resources.displayMetrics.density + 0.5f).toInt()
            // The button is pinned to the parent's top-start corner in each layout type; the touch
            // handler below treats translationX/Y as its offset from that corner.
            val buttonLp: ViewGroup.MarginLayoutParams = if (rootGroup is ConstraintLayout) {
                ConstraintLayout.LayoutParams(buttonSize, buttonSize).apply {
                    topToTop = 0
                    startToStart = 0
                }
            } else if (rootGroup is FrameLayout) {
                FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.TOP or Gravity.START)
            } else {
                ViewGroup.MarginLayoutParams(buttonSize, buttonSize)
            }
            rootGroup.addView(heatButton, buttonLp)
            floatingButton = heatButton
            val helper = FloatingButtonHelper(this, heatButton, positionCallback)
            // A tap only records the current time through PrefsCache.
            heatButton.setOnClickListener { PrefsCache.getInstance().setLastBrushHeatTime(System.currentTimeMillis()) }
            // Movement within the system touch slop still counts as a tap.
            val slop = ViewConfiguration.get(heatButton.context).scaledTouchSlop
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            val startX = Ref.IntRef()
            val startY = Ref.IntRef()
            val dragging = Ref.BooleanRef()
            heatButton.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    // DOWN records the raw finger position and the current translation, and clears
                    // the drag flag.
                    MotionEvent.ACTION_DOWN -> { downX.element = event.rawX; downY.element = event.rawY; startX.element = v.translationX.toInt(); startY.element = v.translationY.toInt(); dragging.element = false }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - downX.element
                        val dy = event.rawY - downY.element
                        // Once movement passes the slop on either axis, the rest of the gesture is
                        // a drag that moves to start translation plus finger delta; e.g. slop 24,
                        // dx 30 and start 100 move x to 130.
                        if (dragging.element || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                            dragging.element = true
                            helper.moveTo(startX.element + dx.toInt(), startY.element + dy.toInt())
                        }
                    }
                    // A drag stores the new position; otherwise performClick is called, since
                    // returning true consumes every event and the normal click path would never
                    // see a tap.
                    MotionEvent.ACTION_UP -> if (dragging.element) helper.savePosition() else v.performClick()
                }
                true
            }
            // Releases the helper when this view's lifecycle ends, since the next initViews
            // creates a new helper and button.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) helper.release() })
            floatingButtonHelper = helper
            val minTop = DensityUtil.dp2px(rootGroup.context, 62f)
            // The helper gets a minimum top of 62dp, e.g. 186 px at density 3, with negatives
            // clamped to 0.
            helper.minTop = if (minTop >= 0) minTop else 0
        }
        // 订阅全局事件流
        val oId = viewLifecycleOwner
        // Login, refresh and logout events each trigger getFirstData; collection is tied to this
        // view's lifecycle.
        FlowLaunchersKt.launchInLifecycle(oId, FlowLaunchersKt.eventFlow.filterIsInstance<LoginEvent>()) { getFirstData() }
        FlowLaunchersKt.launchInLifecycle(oId, FlowLaunchersKt.eventFlow.filterIsInstance<RefreshEvent>()) { getFirstData() }
        FlowLaunchersKt.launchInLifecycle(oId, FlowLaunchersKt.eventFlow.filterIsInstance<LogoutEvent>()) { getFirstData() }
    }

    // ── 所有按钮/列表点击事件统一处理 ──
    override fun onClick(view: View) {
        if (!isAdded) {
            TextUtils.isEmpty("[CLICK] BLOCKED: fragment not added")
            return
        }
        // Repeated fast clicks on the same id are dropped.
        if (ClickUtils.isFastClick(view.id))
            return

        // 打印点击的View id号和真实名称
        view.id.let { viewId ->
            try {
                // getResourceEntryName throws for ids without a resource entry, such as those from
                // View.generateViewId, so the numeric id is used instead.
                val viewName = hostActivity?.resources?.getResourceEntryName(viewId)
                TextUtils.isEmpty("[CLICK] id=$viewName")
            } catch (e: Exception) {
                TextUtils.isEmpty("[CLICK] id=$viewId")
            }
        }
        when (view.id) {
            R.id.ll_status_power -> AppRouter.openNotificationSettings()
            R.id.bt_open_notify -> AppRouter.openNotificationSettings()
            // Stores the dismissal so onResume keeps the notification hint hidden, and hides it at
            // once.
            R.id.bt_ignore -> { PrefsUtil.putBoolean(PrefsCache.getInstance().prefs, "IS_SHOW_STATUS_POWER", false); statusPowerLayout?.visibility = View.GONE }
            R.id.tv_order_count -> {
                // The expert order list opens only when the service side is shown for a service
                // role; otherwise the user's own order list opens.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                } else if (currentTab == UserTab.Service && currentRole.isServiceRole()) {
                    ActivityNavigator.start(OwnExpertOrderListActivity::class.java)
                } else {
                    MyOrderListActivity.onStartActivity()
                }
            }
            R.id.tv_into_info -> {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                } else if (currentTab == UserTab.Service && currentRole.isServiceRole()) {
                    // A certified role opens the service center with true, a circle listener with
                    // false, any other role the consumer center.
                    when (currentRole) {
                        is UserRole.Certified -> MineCenterLauncher.start(MineServiceActivity::class.java, true)
                        is UserRole.CircleListener -> MineCenterLauncher.start(MineServiceActivity::class.java, false)
                        else -> MineCenterLauncher.start(MineConsumerActivity::class.java, null)
                    }
                } else {
                    MineCenterLauncher.start(MineConsumerActivity::class.java, null)
                }
            }
            R.id.bt_login -> {
                if (!LoginSession.getInstance().isLoggedIn()) { LoginFirstActivity.LoginRedirect.redirectToLogin(); return }
                // The role is read from the stored user info for the session user, so the center
                // chosen does not depend on the side currently shown.
                val t = if (!LoginSession.getInstance().isLoggedIn()) UserRole.Consumer else ConsultTypeMapper.mapConsultType(UserConfigStore.getUserInfo(LoginSession.getInstance().getUserId()))
                when (t) {
                    UserRole.Certified -> MineCenterLauncher.start(MineServiceActivity::class.java, true)
                    UserRole.CircleListener -> MineCenterLauncher.start(MineServiceActivity::class.java, false)
                    else -> MineCenterLauncher.start(MineConsumerActivity::class.java, null)
                }
            }
            R.id.iv_portrait, R.id.tv_name -> {
                if (!LoginSession.getInstance().isLoggedIn()) LoginFirstActivity.LoginRedirect.redirectToLogin() else UserInfoEditActivity.onStartActivity()
            }
            R.id.bt_recharge -> {
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }
                // updateUserView puts this label into rechargeText on the service side, so there
                // the button opens the revenue web page (expert or listener URL by build flavour);
                // the consumer side opens RechargeActivity.
                val rechargeTextVal = rechargeText?.text?.toString()
                if ("去查看" == rechargeTextVal) {
                    val content = DeepLinkData()
                    val url = if (FlavorUtil.isExpert()) getString(R.string.url_expert_bill) else getString(R.string.url_listener_revenue_record)
                    content.applinkurl = url
                    content.pagetitle = getString(R.string.mine_expert_revenue_records_bt)
                    JsWebActivity.startWeb(content, 1, true)
                } else RechargeActivity.onStartActivity()
            }
            R.id.bt_recharge_record -> {
                if (!LoginSession.getInstance().isLoggedIn()) { LoginFirstActivity.LoginRedirect.redirectToLogin(); return }
                val content = DeepLinkData()
                val baseUrl = getString(R.string.url_user_purchase_history)
                content.applinkurl = baseUrl
                content.pagetitle = getString(R.string.mine_purchase_history)
                JsWebActivity.startWeb(content, 1, true)
            }
            // Logged-in users get a chat with the fixed customer-service conversation, type 1;
            // others go to login.
            R.id.mBtHelp -> {
                if (LoginSession.getInstance().isLoggedIn()) {
                    val chatInfo = ChatInfo().apply {
                        this.type = 1
                        this.id = "1000"
                        this.chatName = getString(R.string.conversation_customer_service)
                    }
                    ConversationActivity.start(requireActivity(), chatInfo)
                } else LoginFirstActivity.LoginRedirect.redirectToLogin()
            }
            R.id.mBtSetting -> ActivityNavigator.start(SettingActivity::class.java)
            R.id.mBtScanWebim -> {
                if (!LoginSession.getInstance().isLoggedIn()) LoginFirstActivity.LoginRedirect.redirectToLogin()
                else ActivityNavigator.start(WebimScanActivity::class.java)
            }
            R.id.mIvId, R.id.mTvId -> {
                if (!LoginSession.getInstance().isLoggedIn()) { LoginFirstActivity.LoginRedirect.redirectToLogin(); return }
                idText?.let { valView ->
                    val idString: CharSequence? = valView.text
                    // Copies the shown id as plain text under the label "id"; a null text copies
                    // nothing.
                    if (idString != null) (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("id", idString.toString()))
                }
            }
        }
    }

    // ── 身份切换：记住每个账号最后看的一侧，重新加载并按已有资料重画 ──
    fun switchTab(vm: MineTabViewModel, tab: UserTab) {
        if (tab == currentTab) return
        currentTab = tab
        vm.targetTab = tab
        val userId = LoginSession.getInstance().getUserId()
        if (!TextUtils.isEmpty(userId)) {
            LoginSession.getInstance().plainPrefs.edit().putInt("LastMineTabView_$userId", tab.value).apply()
        }
        vm.loadByTab(tab)
        vm.userInfo.value?.let { updateUserView(it) }
    }

    // ── 菜单点击 ──
    fun handleMenuItem(res: Int) {
        if (!isAdded) return
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin()
            return
        }
        when (res) {
            R.drawable.ic_invite_share -> {
                // Parameters are appended in the fixed key order, "?" before the first and "&"
                // before the rest; a missing value becomes an empty string and every value is
                // URL-encoded in UTF-8, e.g. "a b" is written as a+b.
                val params = MapSupport.plainMap(System.currentTimeMillis())
                val keys = listOf("userid", "openid", "logintype", "code", "timestamp", "md5check")
                val builder = StringBuilder("https://api.app.example/htmlapi/openhtml/invitecommission")
                keys.forEachIndexed { index, key ->
                    val value = params[key]?.toString() ?: ""
                    builder.append(if (index == 0) "?" else "&")
                    builder.append(key)
                    builder.append("=")
                    builder.append(URLEncoder.encode(value, "UTF-8"))
                }
                val content = DeepLinkData()
                content.applinkurl = builder.toString()
                content.pagetitle = getString(R.string.mine_invite_commission)
                JsWebActivity.startWeb(content, 1, true)
            }
            R.drawable.ic_order_line -> MyOrderListActivity.onStartActivity()
            R.mipmap.ic_post_line -> ActivityNavigator.start(MyQuestionListActivity::class.java)
            R.mipmap.ic_user_case_record_line -> UserCallRecordListActivity.onStartActivity()
            R.mipmap.ic_user_friends_line -> ActivityNavigator.start(MyFriendListActivity::class.java)
            R.mipmap.ic_wb, R.mipmap.ic_mine_wb_2025518 -> MyWbListActivity.onStartActivity()
            R.mipmap.ic_questions -> ActivityNavigator.start(MyQuestionListActivity::class.java)
            R.mipmap.ic_expert, R.mipmap.ic_mine_follow_2025518 -> ActivityNavigator.start(MyExpertFriendListActivity::class.java)
            R.mipmap.ic_friends -> ActivityNavigator.start(MyFriendListActivity::class.java)
            R.mipmap.ic_mine_fans_2025518 -> ActivityNavigator.start(OwnExpertFensListActivity::class.java)
            R.mipmap.ic_order -> MyOrderListActivity.onStartActivity()
            R.mipmap.ic_case_record -> UserCallRecordListActivity.onStartActivity()
            R.mipmap.ic_mine_case_record_202627 -> ExpertCallRecordListActivity.onStartActivity()
            // Opens a chat with the fixed AI supervisor conversation, type 1, when an activity is
            // attached.
            R.mipmap.ic_ai_supervisor_upload -> {
                val host = activity
                if (host != null) {
                    val chatInfo = ChatInfo().apply {
                        this.type = 1
                        this.id = "1002"
                        this.chatName = getString(R.string.conversation_ai_supervisor)
                    }
                    ConversationActivity.start(host, chatInfo)
                }
            }
            R.mipmap.ic_mine_video_2025518 -> {
                if (!LoginSession.getInstance().isLoggedIn()) LoginFirstActivity.LoginRedirect.redirectToLogin()
                else ActivityNavigator.start(ExpertShotVideoManagerListActivity::class.java)
            }
            R.mipmap.ic_mine_article_2025518 -> {
                if (!LoginSession.getInstance().isLoggedIn()) LoginFirstActivity.LoginRedirect.redirectToLogin()
                else ActivityNavigator.start(ExpertArticleManagerListActivity::class.java)
            }
        }
    }

    // ── 悬浮按钮定位：默认贴在帮助按钮右侧、头像中线上，用户拖动过则用记住的位置 ──
    fun updateFloatingPosition() {
        val helper = floatingButtonHelper ?: return
        val help = helpButton ?: return
        val portrait = portraitImage ?: return
        val root = rootView ?: return
        val host = hostActivity ?: return
        if (help.width > 0 && portrait.width > 0 && help.isAttachedToWindow && portrait.isAttachedToWindow) {
            val rootLocation = IntArray(2)
            root.getLocationInWindow(rootLocation)
            val helpLocation = IntArray(2)
            help.getLocationInWindow(helpLocation)
            val portraitLocation = IntArray(2)
            portrait.getLocationInWindow(portraitLocation)
            val buttonSize = DensityUtil.dp2px(host, 44f)
            // The default aligns the button's right edge with the help button's right edge and
            // centres it on the portrait, in root coordinates; e.g. help at x 900 with width 100,
            // root at 0 and a 132 px button give x 868, and a portrait at y 300 with height 200
            // gives y 334.
            val defaultX = helpLocation[0] + help.width - rootLocation[0] - buttonSize
            val defaultY = portraitLocation[1] + portrait.height / 2 - rootLocation[1] - buttonSize / 2
            if (!helper.positioned) {
                var savedY = -1
                var savedX = -1
                val store = PrefsCache.getInstance()
                try {
                    // Saved coordinates are read under keys suffixed with the user id; a failing
                    // read leaves -1.
                    savedX = store.prefs.getInt("FudingPosX" + LoginSession.getInstance().getUserId(), -1)
                } catch (e: Throwable) {
                }
                val store2 = PrefsCache.getInstance()
                try {
                    savedY = store2.prefs.getInt("FudingPosY" + LoginSession.getInstance().getUserId(), -1)
                } catch (e: Throwable) {
                }
                // Both coordinates must be non-negative; a single saved axis falls back to the
                // default for both.
                val position = if (savedX >= 0 && savedY >= 0) Pair(savedX, savedY) else Pair(defaultX, defaultY)
                helper.moveTo(position.first, position.second)
                helper.positioned = true
            }
            helper.setShown(true)
            return
        }
        help.post { updateFloatingPosition() }
    }

    // ── 退出登录后的默认展示 ──
    fun resetUserInfoView() {
        TextUtils.isEmpty("resetUserInfoView called, prevTab=" + currentTab.name + " prevRole=" + currentRole.javaClass.simpleName)
        nameText?.setText(R.string.login_bt_tx)
        balanceText?.text = "0"
        energyText?.setText(R.string.mine_energy_tip_default)
        pointsText?.setText(R.string.mine_points_tip_default)
        followsText?.setText(R.string.mine_follow_tip_default)
        portraitImage?.setImageResource(R.mipmap.default_user_icon)
        roleSegment?.visibility = View.GONE
        userInfoGroup?.visibility = View.GONE
        expectInfoGroup?.visibility = View.GONE
        helpButton?.visibility = View.GONE
        settingButton?.visibility = View.GONE
        scanWebimButton?.visibility = View.GONE
        rechargeHelper?.let { it.sectionView.visibility = View.GONE }
        rechargeRecordButton?.visibility = View.GONE
        phoneText?.visibility = View.GONE
        dayViewText?.visibility = View.GONE
        orderCountText?.visibility = View.GONE
        infoEntry?.visibility = View.GONE
        monthMoneyText?.visibility = View.GONE
        resignBanner?.visibility = View.GONE
        idText?.text = ""
        viewModel?.userInfo?.value = null
        currentTab = UserTab.Consumer
        currentRole = UserRole.Consumer
        viewModel?.targetTab = currentTab
        lastUserId = null
    }

    // ── 登录区顶部留白：权限提示条显示时紧贴，否则让出状态栏 ──
    fun updateLoginPadding() {
        val view = loginButtonHolder ?: return
        val host = hostActivity ?: return
        val topPadding = if (permissionBanner?.visibility == View.VISIBLE) {
            DensityUtil.dp2px(host, 5f)
        } else {
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(host)
            DensityUtil.dp2px(host, 5f) + statusBarHeight
        }
        val margin = resources.getDimension(R.dimen.public_margin).toInt()
        view.setPadding(margin, topPadding, margin, margin)
    }

    // ── 用户信息刷新 ──
    fun updateUserView(user: UserInfo?) {
        if (!canUpdateUi() || user == null || nameText == null) return
        val currentId = LoginSession.getInstance().getUserId()
        // Data for any account other than the logged-in one is dropped, e.g. a late result for a
        // previous user after switching accounts.
        if (!(LoginSession.getInstance().isLoggedIn() && currentId != null && currentId.isNotEmpty() && currentId == user.userId)) {
            TextUtils.isEmpty("updateUserView discarded stale data: user.userId=" + user.userId + " currentId=" + currentId + " isLogin=" + LoginSession.getInstance().isLoggedIn())
            return
        }
        currentRole = ConsultTypeMapper.mapConsultType(user)
        val userId = LoginSession.getInstance().getUserId()
        // Runs once per account: lastUserId makes later updates for the same user skip the tab
        // derivation and renderedLevel read.
        if (userId != lastUserId) {
            lastUserId = userId
            val role = currentRole
            var tab: UserTab? = if (userId != null && userId.isNotEmpty()) {
                when (LoginSession.getInstance().getLastMineTabView(userId)) {
                    0 -> UserTab.Consumer
                    1 -> UserTab.Service
                    else -> null
                }
            } else null
            if (tab == null) {
                // No stored choice: a service role starts on the service side, every other role on
                // the consumer side.
                tab = if (role.isServiceRole()) UserTab.Service else UserTab.Consumer
            }
            // A changed tab triggers a new load; this call still renders the current data with the
            // new tab.
            if (tab != currentTab) {
                currentTab = tab
                viewModel?.targetTab = tab
                viewModel?.loadByTab(tab)
            }
            val session = LoginSession.getInstance()
            renderedLevel = if (!TextUtils.isEmpty(userId)) {
                try {
                    session.plainPrefs.getInt("LastRenderedLevel_$userId", 0)
                } catch (e: Throwable) {
                    0
                }
            } else 0
        }
        val profile = user.listener
        val levelText: Any = if (profile != null) profile.level else "-"
        val authText: Any = if (profile != null) profile.auth else "-"
        val energyValue: Any = profile?.credit ?: "-"
        TextUtils.isEmpty("updateUserView: ut=" + user.usertype + " hs=" + user.hasService + " stn=" + user.serviceTabName + " role=" + currentRole.javaClass.simpleName + " lvl=" + levelText + " auth=" + authText + " en=" + energyValue + " last=" + renderedLevel + " tab=" + currentTab.name)
        // A consumer account whose stored tab is Service still gets the consumer layout, because
        // both conditions must hold.
        val isServiceView = currentTab == UserTab.Service && currentRole.isServiceRole()
        loginDialogHelper?.userLoaded = true
        expertBarHelper?.let { bar ->
            bar.enabled = isServiceView
            // The expert bar is enabled only on the service side and hidden immediately otherwise.
            if (!isServiceView) bar.barView.visibility = View.GONE
        }
        // The scan button follows the role alone, so a service role sees it on either side.
        scanWebimButton?.visibility = if (currentRole.isServiceRole()) View.VISIBLE else View.GONE
        rechargeHelper?.let { it.sectionView.visibility = View.GONE }
        // Everything side-specific is hidden first, so each branch below turns on only its own
        // views and nothing from the other side stays visible.
        helpButton?.clearAnimation()
        helpButton?.visibility = View.VISIBLE
        settingButton?.visibility = View.VISIBLE
        expectVisibleIcon?.visibility = View.GONE
        roleSegment?.visibility = View.GONE
        certifiedIcon?.visibility = View.GONE
        authStatusText?.visibility = View.GONE
        dayViewText?.visibility = View.GONE
        orderCountText?.visibility = View.GONE
        infoEntry?.visibility = View.GONE
        monthMoneyText?.visibility = View.GONE
        userInfoGroup?.visibility = View.GONE
        expectInfoGroup?.visibility = View.GONE
        phoneText?.visibility = View.GONE
        rechargeRecordButton?.visibility = View.GONE
        // A session that logged out meanwhile keeps everything hidden.
        if (!LoginSession.getInstance().isLoggedIn()) return
        val session = LoginSession.getInstance()
        // Stores the user type for the current account in plain prefs on every render.
        session.plainPrefs.edit().putInt("CurrentUserType", user.usertype).apply()
        ImageLoadUtils.loadUserAvatar(portraitImage, user.faceJPG)
        nameText?.text = if (!TextUtils.isEmpty(user.nickname)) user.nickname else ""
        // 订单数：分隔符置灰、已完成数标红、总数黑色
        val orderCountStr = user.pendingOrderCount.toString()
        val orderTotalStr = user.activeOrderCount.toString()
        val orderText = getString(R.string.conversation_order_count, user.pendingOrderCount, user.activeOrderCount)
        val orderSpan = SpannableStringBuilder(orderText)
        // The divider gets a fixed colour, the pending count the red colour and the total the
        // black colour; e.g. a text "Orders | 2/10" has the divider at 7, finds "2" searching from
        // 8 at 9, and finds "10" after the slash at 11.
        val dividerIndex = orderText.indexOf("|")
        if (dividerIndex >= 0) {
            orderSpan.setSpan(ForegroundColorSpan(Color.parseColor("#DCDCDC")), dividerIndex, dividerIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Searching after the divider avoids colouring a matching digit in the label before it.
        val countIndex = orderText.indexOf(orderCountStr, if (dividerIndex >= 0) dividerIndex + 1 else 0)
        if (countIndex >= 0) {
            orderSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.red, App.instance.theme)), countIndex, orderCountStr.length + countIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        var slashIndex = orderText.indexOf("/")
        if (slashIndex >= 0) {
            slashIndex++
            val totalIndex = orderText.indexOf(orderTotalStr, slashIndex)
            if (totalIndex >= 0) {
                orderSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.text_black, App.instance.theme)), totalIndex, orderTotalStr.length + totalIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        orderCountText?.text = orderSpan
        val dayText = getString(R.string.conversation_day_view, user.dayView)
        val dayColors = HashMap<String, Int>()
        dayColors["|"] = Color.parseColor("#DCDCDC")
        // Keywords to colour: the divider and the day value as text.
        dayColors[user.dayView.toString()] = resources.getColor(R.color.text_black, App.instance.theme)
        SpanHighlighter.highlightKeywords(dayViewText, dayText, dayColors)
        idText?.text = if (!TextUtils.isEmpty(user.userId)) user.userId else ""
        val session2 = LoginSession.getInstance()
        var mobile: String? = ""
        // A failing read leaves the number empty, which clears phoneText below.
        try {
            mobile = session2.prefsFor("CurrentMobile").getString("CurrentMobile", "")
        } catch (e: Throwable) {
        }
        if (!TextUtils.isEmpty(mobile)) {
            // The masked number follows a divider and two spaces, and only the divider is
            // coloured.
            val phoneStr = "|  " + StringHelper.maskPhoneNumber(mobile)
            val phoneColors = HashMap<String, Int>()
            phoneColors["|"] = Color.parseColor("#DCDCDC")
            SpanHighlighter.highlightKeywords(phoneText, phoneStr, phoneColors)
        } else {
            phoneText?.text = ""
        }
        balanceText?.text = user.money
        rechargeText?.setText(R.string.recharge_bt)
        // Without hostActivity nothing side-specific is shown.
        val host = hostActivity ?: return
        if (isServiceView) {
            rechargeHelper?.let { it.sectionView.visibility = View.VISIBLE }
            dayViewText?.visibility = View.VISIBLE
            infoEntry?.visibility = View.VISIBLE
            expectInfoGroup?.visibility = View.VISIBLE
            monthMoneyText?.visibility = View.VISIBLE
            // The service side drops the copy icon that the consumer side puts beside the id.
            idText!!.setCompoundDrawables(null, null, null, null)
            rechargeHelper?.let { helper ->
                val serviceProfile = user.listener
                // Grade uses the service profile's level when above 0, else vip; the name uses its
                // levelName when non-empty, else serviceTabName; progress is levelScore or 0.
                helper.grade = if (serviceProfile != null && serviceProfile.level > 0) serviceProfile.level else user.vip
                helper.gradeName = if (serviceProfile != null && !TextUtils.isEmpty(serviceProfile.levelName)) serviceProfile.levelName else user.serviceTabName
                helper.gradeProgress = serviceProfile?.levelInfo?.levelScore ?: 0
                helper.render()
            }
            rechargeText?.text = "去查看"
            if (currentRole is UserRole.Certified) {
                orderCountText?.visibility = View.VISIBLE
                infoEntry?.text = "个人中心"
                // Both service roles bind the picker to the Service side with the third argument
                // true.
                roleSegment?.bind(user.serviceTabName, UserTab.Service, true)
            } else {
                infoEntry?.text = "个人中心"
                // The certified icon shows only for a service profile whose isAuth is true; a
                // missing profile counts as false.
                val certified = user.listener?.isAuth ?: false
                roleSegment?.bind(user.serviceTabName, UserTab.Service, true)
                if (certified) {
                    certifiedIcon?.visibility = View.VISIBLE
                }
                // The listener's role shows its service profile's income balance, formatted to 2
                // decimals, in place of the plain balance.
                user.listener?.let { serviceProfile ->
                    balanceText?.text = DataFormatUtil.formatDecimal(serviceProfile.money, 2)
                }
            }
            // Auth values 1, 2 and 3 have their own strings; any other value, 0 included, uses
            // mine_auth_status_0.
            authStatusText?.text = getString(when (user.auth) { 1 -> R.string.mine_auth_status_1; 2 -> R.string.mine_auth_status_2; 3 -> R.string.mine_auth_status_3; else -> R.string.mine_auth_status_0 })
            authStatusText?.visibility = View.VISIBLE
            myBalanceLabel?.text = "收入余额(心币):"
            // Month and today income are each formatted to 2 decimals.
            monthMoneyText?.text = getString(R.string.mine_expert_month_money_today_money,
                DataFormatUtil.formatDecimal(user.monthMoney.toString(), 2), DataFormatUtil.formatDecimal(user.todayMoney.toString(), 2))
            val serviceProfile = user.listener
            // The service profile's invisible value wins when a profile exists; otherwise the
            // user's own value is used, and only 1 shows the icon.
            val visibleStatus = if (serviceProfile != null) serviceProfile.invisible else if (user.invisible != 0) user.invisible else 0
            if (visibleStatus == 1) {
                expectVisibleIcon?.visibility = View.VISIBLE
            }
        } else {
            helpButton?.visibility = View.VISIBLE
            settingButton?.visibility = View.VISIBLE
            phoneText?.visibility = View.VISIBLE
            rechargeRecordButton?.visibility = View.VISIBLE
            userInfoGroup?.visibility = View.VISIBLE
            infoEntry?.visibility = View.VISIBLE
            infoEntry?.text = "个人中心"
            val idView = idText
            // setCompoundDrawables draws with the drawable's bounds, so they are set to its
            // minimum size first; without bounds the icon would have zero size.
            val copyIcon = host.resources.getDrawable(R.mipmap.ic_mine_copy, host.theme)
            copyIcon.setBounds(0, 0, copyIcon.minimumWidth, copyIcon.minimumHeight)
            idView!!.setCompoundDrawables(null, null, copyIcon, null)
            // On the consumer side the picker's third argument is true only when hasService equals
            // 1.
            roleSegment?.bind(user.serviceTabName, UserTab.Consumer, user.hasService == 1)
            myBalanceLabel?.text = "余额(心币):"
            energyText?.text = getString(R.string.mine_energy_tip, user.zanCount)
            pointsText?.text = getString(R.string.mine_points_tip, user.credit)
            followsText?.text = getString(R.string.mine_follow_tip, user.fans)
        }
        // The resign banner shows only on the service side and only while the session says the
        // agreement needs re-signing.
        resignBanner?.visibility = if (isServiceView && LoginSession.getInstance().isAgreementNeedResign()) View.VISIBLE else View.GONE
    }

    // ── 会话列表顶部的个人信息头 ──
    class HeaderAdapter(val headerView: View) : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {
        class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun getItemViewType(position: Int) = 0x10000 // 65536

        override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {}

        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
            val oldParent = headerView.parent as? ViewGroup
            oldParent?.removeView(headerView)
            return HeaderViewHolder(headerView)
        }

        /**
         * Full width and wrap-content height, set once so the header fits the RecyclerView
         * whatever params it was inflated with.
         */
        init { headerView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT) }
    }
}
