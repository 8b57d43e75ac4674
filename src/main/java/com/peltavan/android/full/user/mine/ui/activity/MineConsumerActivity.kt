/*
 * Builds the consumer "mine" screen as a pull-to-refresh list whose single row is an inflated
 * header holding the profile, counters, balance, a horizontal shortcut menu and many action
 * buttons. initPresenter connects a MineConsumerViewModel whose LiveData streams drive the screen.
 * Pull-to-refresh and onResume ask the view model to reload user info. Each user-info emission
 * reaches bindUserInfo, which reads the stored session instead of the emitted value and fills the
 * header views. Every tap, including menu items routed through simulateClick, ends up in onClick,
 * where most targets first require a logged-in LoginSession. Logout, whether confirmed in the
 * dialog or pushed by the view model, runs through clearSessionAndReload.
 */
package com.peltavan.android.full.user.mine.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseActivity
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import java.util.HashMap
import java.util.Objects

import unnamed.ActivityNavigator
import unnamed.ActivityStack
import unnamed.AppRouter
import unnamed.ExitAppRunnable
import unnamed.CommonUtils
import unnamed.ComposeDialog
import unnamed.DeepLinkData
import unnamed.DensityUtil
import unnamed.DialogFactory
import unnamed.ExecutorHolder
import unnamed.LogoutEvent
import unnamed.FlowLaunchersKt
import unnamed.IconFontLoader
import unnamed.HmsLogUtils
import unnamed.ImageLoadUtils
import unnamed.ListenerGate
import unnamed.LoginSession
import unnamed.MenuAdapter
import unnamed.MineConsumerViewModel
import unnamed.PrefsCache
import unnamed.PresenterBase
import unnamed.StringHelper
import unnamed.UserConfigStore
import unnamed.UserInfo

/**
 * Implements OnRefreshLoadMoreListener so the refresh layout can call back into this activity.
 * Clicks reach onClick through the activity itself, and ids not matched there fall back to the
 * onClick inherited from BaseActivity.
 */
class MineConsumerActivity : BaseActivity<PresenterBase<*>>(), OnRefreshLoadMoreListener {
    /**
     * These header views are found in initView inside the inflated cell root, not in the activity
     * layout. They stay null until then, and every later update uses safe calls, so binding before
     * initView changes nothing.
     */
    var loginView: View? = null
    var portraitView: ImageView? = null
    var backView: TextView? = null
    var nameView: TextView? = null
    var vipView: ImageView? = null
    var certifiedView: ImageView? = null
    var idView: TextView? = null
    var phoneView: TextView? = null

    var centerListenerView: TextView? = null
    var centerListenerArrowView: TextView? = null

    var positiveEnergyView: TextView? = null
    var integralView: TextView? = null
    var fansView: TextView? = null
    var fansLayout: View? = null

    var weiboCountLayout: LinearLayout? = null

    var balanceView: TextView? = null
    var rechargeView: View? = null

    var userMenuRecyclerView : RecyclerView? = null

    var listenerLayout: View? = null
    var listenerContainer: LinearLayout? = null
    var rechargeRecordView: View? = null
    var purchaseHistoryView: View? = null
    var settingView: View? = null
    var bindWxView: LinearLayout? = null
    var bindPhoneView: View? = null
    var permissionPointView: View? = null
    var shareView: View? = null
    var helpNotesView: View? = null
    var ratingView: View? = null
    var listenApplyView: View? = null
    var listenApplyTextView: TextView? = null
    var counselorApplyView: View? = null
    var liveView: View? = null
    var shotVideoView: View? = null
    var logoutView: View? = null
    var moreOneView : View? = null
    var moreTwoView : View? = null

    /**
     * Set only by bindUserInfo once a stored session loads. The listener-apply, recharge-record
     * and purchase-history branches of onClick read it and treat null as not logged in.
     */
    var currentUser: UserInfo? = null
    /**
     * Created lazily on the first logout tap and reused after that; onDestroy cancels it and
     * clears the field.
     */
    var logoutDialog: ComposeDialog? = null

    /**
     * Assigned in initPresenter; until then refresh calls through it are skipped by the safe call.
     */
    var viewModel: MineConsumerViewModel? = null

    /**
     * Header and footer are set in initView; bindUserInfo closes its refresh and load-more
     * indicators.
     */
    var refreshLayout: RefreshLayout? = null

    /**
     * Hosts the header view as its only row through CellAdapter.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Left empty because initView disables load-more on the layout, so only pull-to-refresh is
     * active.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Only starts a reload. The spinning indicator is closed later in bindUserInfo, when
     * userInfoLiveData emits.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel?.refreshUserInfo()
    }

    /**
     * Supplies the status bar color from R.color.bar_color, resolved against this activity's
     * theme.
     */
    override fun getStatusColor(): Int {
        return mContext.resources.getColor(R.color.bar_color, theme)
    }

    override fun initPresenter() {
        super.initPresenter()

        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, so a rotation does not lose pending requests.
        val model = ViewModelProvider(this)[MineConsumerViewModel::class.java]
        viewModel = model

        // Every observer uses the activity as lifecycle owner, so callbacks arrive only while it
        // is active. The user-info callback ignores the emitted value, because bindUserInfo
        // reloads the session from UserConfigStore itself.
        model.userInfoLiveData.observe(this) { bindUserInfo(this) }
        // A loading emission hides the bind-WeChat button unless the activity is already
        // finishing.
        model.loadingLiveData.observe(this) { if (!isFinishing) bindWxView?.visibility = View.GONE }
        // A message emission is handled the same way as logout: the session is cleared and the
        // exit task is scheduled.
        model.messageLiveData.observe(this) { clearSessionAndReload(this) }
        // Shows a fixed success toast whenever the login stream emits.
        model.loginLiveData.observe(this) { showMsg("绑定成功！") }
        // Blank or null messages from the WeChat binding stream are skipped, so only real text is
        // toasted.
        model.bindWechatLiveData.observe(this) { message -> if (!TextUtils.isEmpty(message)) showMsg(message) }
        model.logoutLiveData.observe(this) { clearSessionAndReload(this) }
    }

    override fun initView() {
        // The activity layout holds only the refresh layout and the list; all other content sits
        // in the separately inflated header.
        setContentView(R.layout.mine_consumer_activity)

        refreshLayout = findViewById<View>(R.id.refreshLayout) as RefreshLayout?
        recyclerView = findViewById(R.id.rv_consumer)

        // Inflated with no parent and attachToRoot false, so the view has no layout params yet.
        // CellAdapter supplies them when it takes the view.
        val mCellRootView = LayoutInflater.from(mContext).inflate(R.layout.mine_consumer_cell_root, null, false)

        loginView = mCellRootView.findViewById(R.id.bt_login)
        portraitView = mCellRootView.findViewById(R.id.iv_portrait)
        backView = mCellRootView.findViewById(R.id.bt_back_2)
        nameView = mCellRootView.findViewById(R.id.tv_name)
        vipView = mCellRootView.findViewById(R.id.iv_vip)
        certifiedView = mCellRootView.findViewById(R.id.iv_certified_hold)
        idView = mCellRootView.findViewById(R.id.tv_id)
        phoneView = mCellRootView.findViewById(R.id.tv_phone)
        centerListenerView = mCellRootView.findViewById(R.id.mBtCenterListener)
        centerListenerArrowView = mCellRootView.findViewById(R.id.mIvCenterListenerArrow)
        // INVISIBLE hides the tip while keeping its space in the header layout, unlike GONE.
        mCellRootView.findViewById<TextView>(R.id.tv_tip)?.visibility = View.INVISIBLE
        positiveEnergyView = mCellRootView.findViewById(R.id.tv_positive_energy)
        integralView = mCellRootView.findViewById(R.id.tv_integral)
        fansView = mCellRootView.findViewById(R.id.tv_fans)
        fansLayout = mCellRootView.findViewById(R.id.ll_fans)
        weiboCountLayout = mCellRootView.findViewById(R.id.ll_weibo_count)
        val weiboCountView = mCellRootView.findViewById<TextView>(R.id.tv_weibo_count)
        balanceView = mCellRootView.findViewById(R.id.tv_current_balance)
        rechargeView = mCellRootView.findViewById(R.id.bt_recharge)
        userMenuRecyclerView = mCellRootView.findViewById(R.id.rv_user_menu)

        listenerLayout = mCellRootView.findViewById(R.id.rl_listener)
        listenerContainer = mCellRootView.findViewById(R.id.ll_listener)


        val rateView = mCellRootView.findViewById<TextView>(R.id.tv_rate)
        val incomeBalanceView = mCellRootView.findViewById<TextView>(R.id.tv_income_balance)
        val cumulativeHoursView = mCellRootView.findViewById<TextView>(R.id.tv_cumulative_hours)
        val monthlySalesHoursView = mCellRootView.findViewById<TextView>(R.id.tv_monthly_sales_hours)
        val minutesPerCapitaView = mCellRootView.findViewById<TextView>(R.id.tv_minutes_per_capita)

        val scoreView = mCellRootView.findViewById<TextView>(R.id.tv_score)
        val numberOfPeopleServedView = mCellRootView.findViewById<TextView>(R.id.tv_number_of_people_served)
        val comprehensiveWeightingView = mCellRootView.findViewById<TextView>(R.id.tv_comprehensive_weighting)
        val publicWelfareWeightingView = mCellRootView.findViewById<TextView>(R.id.tv_public_welfare_weighting)
        val averageResponseTimeView = mCellRootView.findViewById<TextView>(R.id.tv_average_response_time)
        val responseRateView = mCellRootView.findViewById<TextView>(R.id.tv_response_rate)
        val replyWeightedView = mCellRootView.findViewById<TextView>(R.id.tv_reply_weighted)

        rechargeRecordView = mCellRootView.findViewById(R.id.bt_recharge_record)
        purchaseHistoryView = mCellRootView.findViewById(R.id.bt_purchase_history)
        settingView = mCellRootView.findViewById(R.id.bt_software_setting)
        bindWxView = mCellRootView.findViewById(R.id.bt_bind_wx)
        bindPhoneView = mCellRootView.findViewById(R.id.bt_mine_bind_phone)
        // Hidden from the start; bindUserInfo never makes it visible again.
        bindPhoneView?.visibility = View.GONE
        permissionPointView = mCellRootView.findViewById(R.id.mPermissionSetRedPointUser)
        shareView = mCellRootView.findViewById(R.id.bt_share_to_earn_points)
        helpNotesView = mCellRootView.findViewById(R.id.bt_help_notes)
        ratingView = mCellRootView.findViewById(R.id.bt_software_rating)
        // Hidden from the start, like the bind-phone entry.
        ratingView?.visibility = View.GONE
        listenApplyView = mCellRootView.findViewById(R.id.bt_listen_apply)
        listenApplyTextView = mCellRootView.findViewById(R.id.tv_listen_apply)
        counselorApplyView = mCellRootView.findViewById(R.id.bt_counselor_apply)
        liveView = mCellRootView.findViewById(R.id.bt_live)
        shotVideoView = mCellRootView.findViewById(R.id.bt_shot_video)
        logoutView = mCellRootView.findViewById(R.id.bt_logout)

        //加载字体
        val am = mContext.assets
        // One typeface is loaded from the font path in R.string.icon_font_path and reused for the
        // back label, the listener arrow and the wallet label, so their text draws as icon glyphs.
        val type = IconFontLoader.loadTypeface(App.instance,R.string.icon_font_path,am)
        backView?.typeface = type
        backView?.visibility = View.VISIBLE
        centerListenerArrowView?.typeface = type
        mCellRootView.findViewById<TextView>(R.id.iv_mine_wallet)?.typeface = type
        moreOneView = mCellRootView.findViewById(R.id.bt_more_1)
        moreTwoView = mCellRootView.findViewById(R.id.bt_more_2)

        // Usable width is the screen width minus 28dp of side margins. Example: 1080px wide at
        // density 3 gives 1080 - 84 = 996px.
        val screenWidth = ScreenUtil.getScreenWidth(App.instance) - DensityUtil.dpToPx(App.instance, 28f)
        // Divides by 5.5 so five items fit fully and a sixth is half visible, which hints that the
        // row scrolls. Example: 996 / 5.5 = 181.09, truncated to 181px per item.
        val defaultItemWidth = (screenWidth / 5.5f).toInt()
        val itemWidth = defaultItemWidth

        // Six shortcuts in display order. Each item's icon resource also serves as its click id,
        // which is why onClick has branches keyed on R.mipmap values.
        val menu = arrayOf( MenuAdapter.MenuItem2(R.mipmap.ic_wb, R.string.mine_expert_circle_bt),
            MenuAdapter.MenuItem2(R.mipmap.ic_questions, R.string.mine_questions),
            MenuAdapter.MenuItem2(R.mipmap.ic_expert, R.string.mine_follow),
            MenuAdapter.MenuItem2(R.mipmap.ic_case_record, R.string.mine_case_record),
            MenuAdapter.MenuItem2(R.mipmap.ic_order, R.string.mine_order),
            MenuAdapter.MenuItem2(R.mipmap.ic_friends, R.string.mine_expert_fans_bt))
        val adapter = MenuAdapter(arrayListOf(*menu))
        val options = MenuAdapter.createOptions(mContext)
        adapter.options = options
        adapter.itemWidth = itemWidth
        // Menu taps are not handled separately; they go through simulateClick into the same
        // onClick dispatch as the header buttons.
        adapter.onItemClick = MenuAdapter.OnItemClickListener { id -> simulateClick(this, id) }
        // Horizontal layout so the fixed-width items form one scrolling row.
        userMenuRecyclerView?.layoutManager = CustomLinearLayoutManager(mContext,RecyclerView.HORIZONTAL)
        userMenuRecyclerView?.adapter = adapter

        // Each registered view is handled by id in onClick, which also applies the login gate.
        loginView?.setOnClickListener(this)
        fansLayout?.setOnClickListener(this)
        rechargeView?.setOnClickListener(this)
        rechargeRecordView?.setOnClickListener(this)
        purchaseHistoryView?.setOnClickListener(this)
        settingView?.setOnClickListener(this)
        bindWxView?.setOnClickListener(this)
        bindPhoneView?.setOnClickListener(this)

        shareView?.setOnClickListener(this)
        helpNotesView?.setOnClickListener(this)
        ratingView?.setOnClickListener(this)
        listenApplyView?.setOnClickListener(this)
        counselorApplyView?.setOnClickListener(this)
        // The proctor-mode button is not kept in a field; it only needs its click listener.
        mCellRootView.findViewById<View>(R.id.bt_proctor_mode).setOnClickListener(this)
        liveView?.setOnClickListener(this)
        shotVideoView?.setOnClickListener(this)
        logoutView?.setOnClickListener(this)

        backView?.setOnClickListener(this)

        centerListenerView?.setOnClickListener(this)
        centerListenerArrowView?.setOnClickListener(this)

        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        // The header becomes the list's only row, so the refresh layout can wrap a RecyclerView
        // while the header scrolls as one block.
        recyclerView?.adapter = CellAdapter(mCellRootView)

        // Skipped entirely when the layout is missing, which leaves the screen without
        // pull-to-refresh.
        refreshLayout?.let { layout ->
            setRefreshHeader(layout)
            setRefreshFooter(layout)
            // This registers the activity as the refresh listener, so a pull-to-refresh reaches
            // onRefresh(), which reloads user info.
            layout.setOnRefreshLoadMoreListener(this)
            // Turns off load-more so onLoadMore is never triggered; only pull-down refresh stays
            // active.
            layout.setEnableLoadMore(false)
        }

        setLoadingEnableCancel(false)
        setResumeRefresh(true)
    }



    /**
     * Dispatches by view id, and every matched branch returns. Most branches share the same gate:
     * when LoginSession reports logged out, any LoginFirstActivity on ActivityStack is finished
     * and a fresh one is started. The user then lands on a single login screen instead of the
     * requested page. Branches without the gate open their target at once.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.bt_logout -> {
                // Built only on the first tap; later taps reuse the same dialog.
                if (logoutDialog == null) {
                    logoutDialog = DialogFactory.create(mContext, mContext).apply {
                        setTitleText(getString(R.string.logout_dialog_tips))
                        cancelListener = object : ComposeDialog.DialogClickListener {
                            override fun onBtCancelClick(view: View) {}
                            // Only the OK button acts and runs the logout path; the cancel
                            // callback does nothing, so the dialog just closes.
                            override fun onBtOkClick(view: View) { clearSessionAndReload(this@MineConsumerActivity) }
                        }
                    }
                }

                logoutDialog?.show()
                return
            }
            // Opens the fans list for logged-in users; logged-out users are sent to login.
            R.id.ll_fans -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                ActivityNavigator.start(OwnExpertFensListActivity::class.java)
                return
            }
            // When the user is logged out the header's login area starts login; otherwise it opens
            // profile editing.
            R.id.bt_login -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                UserInfoEditActivity.onStartActivity()
                return
            }
            // This and the following R.mipmap branches match the ids passed from the shortcut menu
            // through simulateClick.
            R.mipmap.ic_questions -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                ActivityNavigator.start(MyQuestionListActivity::class.java)
                return
            }
            R.mipmap.ic_friends -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                ActivityNavigator.start(MyFriendListActivity::class.java)
                return
            }
            R.mipmap.ic_expert -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                ActivityNavigator.start(MyExpertFriendListActivity::class.java)
                return
            }
            // Case records open without the login gate.
            R.mipmap.ic_case_record -> {
                UserCallRecordListActivity.onStartActivity()
                return
            }
            R.mipmap.ic_order -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                MyOrderListActivity.onStartActivity()
                return
            }
            R.id.bt_mine_bind_phone -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }

            }
            // Recharge is gated by login like most targets.
            R.id.bt_recharge -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                RechargeActivity.onStartActivity()
                return
            }
            R.id.bt_listen_apply -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                // currentUser is set only after bindUserInfo succeeds, so a tap before the first
                // bind is sent to login even though the session says logged in.
                val user = currentUser
                if (user == null) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                // Users who are already listeners and have listener data go to listener settings.
                // Everyone else is checked by ListenerGate, and when it refuses, nothing opens
                // from this handler.
                if (user.isIsListener && user.listener != null) {
                    ActivityNavigator.start(ListenerSettingActivity::class.java)
                    return
                } else if (ListenerGate.canAcceptListener(this, user)) {
                    ActivityNavigator.start(ListenerApplyActivity::class.java)
                    return
                } else {
                    return
                }
            }
            R.id.bt_counselor_apply -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                CounselorApplyStatusActivity.onStartActivity()
                return
            }
            // Proctor mode starts with a plain Intent and needs no login.
            R.id.bt_proctor_mode -> {
                startActivity(Intent(this, ProctorModeActivity::class.java))
                return
            }
            R.id.bt_recharge_record -> {
                // Needs both a logged-in session and a loaded user before the web page opens.
                if (!LoginSession.getInstance().isLoggedIn || currentUser == null) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                // The page URL and title both come from string resources and are handed to
                // JsWebActivity as deep-link data.
                val h5 = DeepLinkData().apply {
                    applinkurl = getString(R.string.url_user_recharge_record)
                    pagetitle = getString(R.string.mine_recharge_record)
                }
                JsWebActivity.startWeb(h5, 1, true)
                return
            }
            R.id.bt_purchase_history -> {
                if (!LoginSession.getInstance().isLoggedIn || currentUser == null) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                // Built the same way as the recharge-record page, but with the purchase-history
                // URL and title.
                val h5 = DeepLinkData().apply {
                    applinkurl = getString(R.string.url_user_purchase_history)

                    pagetitle = getString(R.string.mine_purchase_history)
                }
                JsWebActivity.startWeb(h5, 1, true)
                return
            }
            R.id.bt_bind_wx -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }


                // Checks for the WeChat app before touching ShareSDK, so a missing app only shows
                // a tip.
                if (!AppRouter.isWeChatInstalled()) {
                    showMsg(R.string.weixin_tip_not_installed)
                    return
                }
                // When ShareSDK returns no WeChat platform, the tap ends without feedback.
                val platform: Platform? = ShareSDK.getPlatform(Wechat.NAME)
                if (platform != null) {
                    // Gives ShareSDK the current context before authorization starts.
                    ShareSDK.setActivity(this.mContext)
                    //移除授权
                    platform.removeAccount(true)
                    //执行操作
                    platform.setPlatformActionListener(object:PlatformActionListener{
                        // Cancelling the WeChat authorization only shows a toast.
                        override fun onCancel(platform: Platform, action: Int) {
                            showMsg(R.string.bind_cancel)
                        }

                        override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
                            // After authorization, the WeChat user id is read from the platform's
                            // stored account data.
                            val userId = platform.db.userId// 用户ID
                            if (!TextUtils.isEmpty(userId)){
                                val message = "openid" + userId
                                val executor = ExecutorHolder.executor
                                TextUtils.isEmpty(message)
                                // Only a non-empty id is sent to the view model; the binding
                                // result comes back through the view model's LiveData observed in
                                // initPresenter.
                                viewModel?.bindWechat(userId)
                            }
                        }

                        override fun onError(platform: Platform, action: Int, error: Throwable) {
                            val message = error.message
                            val executor = ExecutorHolder.executor
                            TextUtils.isEmpty(message)
                        }
                    })
                    // Starts WeChat authorization and the user-info request. The result arrives on
                    // the listener registered just above, which is why the listener is set first.
                    platform.showUser(null)
                }
                return
            }
            R.id.bt_software_rating -> {
                // Opens the app market page through CommonUtils without a login check.
                CommonUtils.openMarketForApp()
                return
            }
            R.id.bt_share_to_earn_points -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                ActivityNavigator.start(MyMissionListActivity::class.java)
                return
            }
            R.id.bt_software_setting -> {
                // Settings are reachable without login.
                ActivityNavigator.start(SettingActivity::class.java)
                return
            }
            R.id.bt_help_notes -> {
                if (!LoginSession.getInstance().isLoggedIn) {
                    if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                        ActivityStack.finishActivity(LoginFirstActivity::class.java)
                    }
                    ActivityNavigator.start(LoginFirstActivity::class.java)
                    return
                }
                ActivityNavigator.start(HelpNotesActivity::class.java)
                return
            }
            // The header's back label closes the screen through the base activity's back().
            R.id.bt_back_2 -> {
                back()
                return
            }
            // The expert-circle shortcut opens without the login gate.
            R.mipmap.ic_wb -> {
                MyWbListActivity.onStartActivity()
                return
            }
            else ->{
                // Ids not handled here go to the inherited click handling.
                super.onClick(v)
                return
            }
        }
    }

    /**
     * Reloads user info every time the screen returns to the foreground, so changes made on pages
     * opened from here show up when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.refreshUserInfo()

        // The permission red dot is shown by default. A missing preference, or an exception while
        // reading it, leaves showPermissionPoint true, so the dot stays visible.
        permissionPointView?.let { view ->
            var showPermissionPoint = true
            try {
                showPermissionPoint = PrefsCache.getInstance().prefs.getBoolean("IsShowPermissionPoint", true)
            } catch (e: Throwable) {
            }
            view.visibility = if (showPermissionPoint) View.VISIBLE else View.GONE
        }
    }

    /**
     * Cancels a dialog that is still showing, so its window does not outlive the activity. The
     * field is cleared so the dialog is not reused.
     */
    override fun onDestroy() {
        super.onDestroy()

        logoutDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.cancel()
            }
            logoutDialog = null
        }
    }

    // Hosts the inflated header view as the list's only item.
    class CellAdapter(val cellView: View) : RecyclerView.Adapter<CellAdapter.CellViewHolder>() {

        /**
         * A view can have only one parent, so it is detached from any current parent before
         * RecyclerView attaches it. Missing layout params default to full width with wrapped
         * height, which the parentless inflation in initView relies on.
         */
        init {
            (cellView.parent as? ViewGroup)?.let { parent ->
                parent.removeView(cellView)
            }

            if (cellView.layoutParams == null) {
                cellView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            // Every holder wraps the same header view; because getItemCount is 1, only one holder
            // is needed.
            return CellViewHolder(Objects.requireNonNull(cellView))
        }

        /**
         * Nothing to bind, because bindUserInfo writes straight into the header's views.
         */
        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        }

        override fun getItemCount(): Int = 1

        class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    companion object {
        const val DEFAULT_CODE = 0

        // Routes a click by id through onClick, e.g. for menu items keyed by their icon.
        @JvmStatic
        fun simulateClick(activity: MineConsumerActivity, id: Int) {
            // The throwaway View is never attached to anything; onClick reads only its id, and ids
            // it does not match reach the inherited handler.
            activity.onClick(View(activity.mContext).apply {
                this.id = id
            })
        }

        /**
         * Runs three steps in order: it emits a LogoutEvent on eventChannel so other listeners
         * learn of the logout, clears LoginSession, and then schedules the exit task. Both the
         * logout dialog and the view model's message and logout streams call it.
         */
        @JvmStatic
        fun clearSessionAndReload(activity: MineConsumerActivity) {
            FlowLaunchersKt.eventChannel
                .tryEmit(LogoutEvent(0L))

            LoginSession.getInstance().logout()

            // The follow-up logout task (ExitAppRunnable) runs 600ms later on the activity's
            // handler, after the logout above has taken effect.
            activity.mHandler.postDelayed(ExitAppRunnable(), 600)
        }

        /**
         * Called for each user-info emission. It closes the refresh indicators and the loading
         * dialog first, so they stop even when the method returns early. It then reloads the
         * session from UserConfigStore and fills the header.
         */
        @JvmStatic
        fun bindUserInfo(activity: MineConsumerActivity) {
            activity.refreshLayout?.let { layout ->
                layout.finishRefresh(true)
                layout.finishLoadMore(true)
            }

            activity.dismissLoading()

            // Nothing is bound for a finishing activity or a logged-out session. The header keeps
            // whatever it showed before.
            if (activity.isFinishing || !LoginSession.getInstance().isLoggedIn) {
                return
            }

            //更新数据
            val userSession = HmsLogUtils.loadUserSession(UserConfigStore.getInstance())
            // A logged-in flag with no stored session counts as invalid: the user is logged out,
            // shown a toast, and sent to a fresh login screen.
            if (userSession == null) {
                LoginSession.getInstance().logout()
                activity.showMsg(R.string.invalid_user_toast)
                if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) {
                    ActivityStack.finishActivity(LoginFirstActivity::class.java)
                }
                ActivityNavigator.start(LoginFirstActivity::class.java)
                return
            }

            // Checked again after loading the session, before any view is touched.
            if (activity.isFinishing) {
                return
            }

            // Stored for the click branches that need the user's details.
            activity.currentUser = userSession

            ImageLoadUtils.loadUserAvatar(activity.portraitView, userSession.faceJPG)

            // A missing nickname shows as empty text.
            activity.nameView?.text = if (TextUtils.isEmpty(userSession.nickname)) "" else userSession.nickname
            activity.phoneView?.visibility = View.VISIBLE
            // Example: mobile "" or "0" shows the unbound-phone text, while any other value is
            // shown masked by StringHelper.maskPhoneNumber.
            if (TextUtils.isEmpty(userSession.mobile) || userSession.mobile == "0") {
                activity.phoneView?.setText(R.string.tv_phone_unbind_phone)
            } else {
                activity.phoneView?.text = StringHelper.maskPhoneNumber(userSession.mobile)
            }

            activity.idView?.visibility = View.VISIBLE
            // Formats the user id into the R.string.tv_phone_id template.
            activity.idView?.text = activity.getString(R.string.tv_phone_id,userSession.getUserId())

            // Each counter is shown with toString(), so zero shows as "0".
            activity.positiveEnergyView?.text = userSession.zanCount.toString()
            activity.integralView?.text = userSession.credit.toString()
            activity.fansView?.text = userSession.fans.toString()
            // Formats money into the current_balance template. StringHelper.applyTextAppearance
            // then styles the text with R.style.CurrentBalanceStyle, using current_balance_s as
            // the second string.
            activity.balanceView?.text =
                StringHelper.applyTextAppearance(activity.mContext, activity.getString(R.string.current_balance, userSession.money).toString()
                    , activity.getString(R.string.current_balance_s).toString(), R.style.CurrentBalanceStyle)

            activity.listenApplyTextView?.text = activity.getString(R.string.mine_listen_apply)
            // The live and short-video entries are always hidden for this screen.
            activity.liveView?.visibility = View.GONE
            activity.shotVideoView?.visibility = View.GONE

            activity.moreOneView?.visibility = View.VISIBLE
            activity.moreTwoView?.visibility = View.VISIBLE

            // vip 0 hides the badge, and 1 to 3 choose the matching badge image. Any other value
            // leaves the badge exactly as it was.
            when (userSession.vip) {
                0 -> {
                    activity.vipView?.visibility = View.GONE
                }
                1 -> {
                    activity.vipView?.visibility = View.VISIBLE
                    activity.vipView?.setImageResource(R.mipmap.ic_vip_1)
                }
                2 -> {
                    activity.vipView?.visibility = View.VISIBLE
                    activity.vipView?.setImageResource(R.mipmap.ic_vip_2)
                }
                3 -> {
                    activity.vipView?.visibility = View.VISIBLE
                    activity.vipView?.setImageResource(R.mipmap.ic_vip_3)
                }
            }

            // The listener center, weibo count, listener panels and certified badge are always
            // hidden here, whatever the session holds.
            activity.centerListenerView?.visibility = View.GONE
            activity.centerListenerArrowView?.visibility = View.GONE

            activity.weiboCountLayout?.visibility = View.GONE
            activity.listenerLayout?.visibility = View.GONE
            activity.listenerContainer?.visibility = View.GONE
            activity.certifiedView?.visibility = View.GONE

            // The bind button is shown only while the account has no WeChat binding.
            if (userSession.isBandWeixin){
                activity.bindWxView?.visibility = View.GONE
            }else{
                activity.bindWxView?.visibility = View.VISIBLE
            }
        }
    }
}
