/*
 * Runs the "mine" (我的) profile screen, which holds a consumer panel and an expert panel; refreshUi
 * shows one and hides the other. initView looks up the views, builds two horizontal icon menus and
 * sends every click, including menu taps, through onClick. Menu taps arrive as throwaway Views
 * whose id is the item's mipmap resource id. initPresenter connects MineConsumerViewModel's
 * LiveData to the screen, so new user info calls refreshUi. refreshUi reloads the stored user
 * session, caches it in userInfo for the click gates and fills whichever panel is visible.
 * Pull-to-refresh and onResume ask the view model to reload; WeChat binding goes through ShareSDK
 * and WxBindListener back to the view model.
 */
package com.peltavan.android.full.user.mine.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.peltavan.android.full.user.article.ui.activity.ExpertArticleManagerListActivity
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity
import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.main.ui.activity.MainActivity
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseActivity
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity
import com.peltavan.android.full.user.publics.ui.activity.WebActivity
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoManagerListActivity
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.live.utils.PermissionUtils
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import unnamed.ActivityNavigator
import unnamed.AppExitRunnable
import unnamed.AppRouter
import unnamed.BadgeUtils
import unnamed.CommonUtils
import unnamed.ComposeDialog
import unnamed.FlavorUtil
import unnamed.DialogFactory
import unnamed.FlowLaunchersKt
import unnamed.LogoutEvent
import unnamed.MainEvent
import unnamed.DeepLinkData
import unnamed.DensityUtil
import unnamed.ExpertProfile
import unnamed.ExpertInfo
import unnamed.HmsLogUtils
import unnamed.ImageLoadUtils
import unnamed.ListenerGate
import unnamed.LoginSession
import unnamed.MenuAdapter
import unnamed.MineConsumerViewModel
import unnamed.PresenterBase
import unnamed.PrefsCache
import unnamed.StringHelper
import unnamed.UserConfigStore
import unnamed.UserInfo
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity
import com.peltavan.android.full.user.publics.util.DataFormatUtil

/**
 *  我的
 *
 */
class MineActivity : BaseActivity<PresenterBase<*>>(), OnRefreshLoadMoreListener {
    /**
     * The consumer and expert panel roots. In refreshUi every branch of the panel choice sets one
     * of them VISIBLE and the other GONE; refreshUi also returns early while userView is still
     * null, before initView has run.
     */
    private var userView: View? = null
    private var expertView: View? = null
    /**
     * Consumer-panel views. They are nullable because initView fills them with `as X?` casts, and
     * later code reaches them only through safe calls.
     */
    private var portrait: ImageView? = null
    /**
     * Pull-to-refresh container. initView turns load-more off, and refreshUi ends both the refresh
     * and the load-more animation every time it runs.
     */
    private var refreshLayout: RefreshLayout? = null
    private var userName: TextView? = null
    /**
     * Starts out as the VIP level icon (levels 1 to 3). For a listener, refreshUi replaces that
     * image with a level badge or the uncertified-listener image.
     */
    private var vipIcon: ImageView? = null
    /**
     * Shown only when the listener profile reports isZhengshu, and hidden otherwise.
     */
    private var certifiedIcon: ImageView? = null
    private var userId: TextView? = null
    /**
     * Label of the listener entry. refreshUi switches it between the apply text and the settings
     * text according to user.isIsListener.
     */
    private var listenApply: TextView? = null
    private var phone: TextView? = null
    private var positiveEnergy: TextView? = null
    private var integral: TextView? = null
    private var fans: TextView? = null
    private var balance: TextView? = null
    /**
     * Live and short-video entries, visible only for listeners. Both the layout and the expert
     * video-manage button open the same screens.
     */
    private var liveLayout: LinearLayout? = null
    private var shotVideoLayout: LinearLayout? = null

    /**
     * Extra menu rows, shown to non-listeners and hidden for listeners, the reverse of liveLayout
     * and shotVideoLayout.
     */
    private var moreLayout1: LinearLayout? = null
    private var moreLayout2: LinearLayout? = null

    /**
     * Listener statistics block. It is shown only when the user is a listener and the
     * FORCE_CONSUMER_VIEW extra is not true.
     */
    private var listenerLayout: RelativeLayout? = null
    private var listenerContainer: LinearLayout? = null
    /**
     * 听众
     */
    private var listenerRate: TextView? = null            //评分
    /**
     * Receives listenerInfo.money as a raw string, with no decimal formatting.
     */
    private var incomeBalance: TextView? = null
    /**
     * The hours values go through formatDecimalDown with 0 decimals, so they always show whole
     * numbers.
     */
    private var cumulativeHours: TextView? = null         //累计接单小时
    private var monthlySalesHours: TextView? = null       //月销售小时
    private var minutesPerCapita: TextView? = null        //人均时长
    /**
     * Receives the listener's avgsCore string as it is.
     */
    private var score: TextView? = null
    /**
     * These two get the profile numbers through plain toString(), not StringHelper.formatCount.
     */
    private var peopleServed: TextView? = null            //服务人数
    private var comprehensiveWeighting: TextView? = null  //综合加权
    private var publicWelfareWeighting: TextView? = null  //公益加权

    /**
     * Listener reply statistics in the consumer panel. The expert panel fills its own
     * expertAverageResponseTime, expertResponseRate and expertReplyWeighted from the UserInfo
     * fields of the same names.
     */
    private var averageResponseTime: TextView? = null
    private var responseRate: TextView? = null
    private var replyWeighted: TextView? = null

    /**
     * Hidden once user.isBandWeixin is true. Tapping it starts the ShareSDK WeChat authorization
     * handled in onClick.
     */
    private var bindWxLayout: LinearLayout? = null


    /**
     * Expert avatar. It is also a click target that opens the profile editor, the same as
     * bt_login.
     */
    private var expertPortrait: ImageView? = null
    private var expertName: TextView? = null
    /**
     * For an authorised expert it gets a level badge from listener?.level, or 0 when there is no
     * listener profile. For any other expert it is set to GONE.
     */
    private var expertIcon: ImageView? = null
    private var expertPhone: TextView? = null
    /**
     * 咨询师
     */
    private var expertAvgMoney: TextView? = null        //接诊客单价
    /**
     * Shown with two decimals via DataFormatUtil.formatDecimal.
     */
    private var expertAvgHouseMoney: TextView? = null   //客单加权
    private var expertOrderWeight: TextView? = null     //预约权重
    private var expertAnswerWeight: TextView? = null    //加权
    private var expertBalance: TextView? = null         //可提现
    /**
     * One string with two values: monthMoney and todayMoney, each formatted to two decimals.
     */
    private var expertMonthMoney: TextView? = null      //较上月，较前天
    private var expertLongNum: TextView? = null         //接诊时长
    /**
     * expertAddOrder shows the number itself; addOrderHeight is a badge that refreshUi shows only
     * above the 35 and 45 thresholds.
     */
    private var expertAddOrder: TextView? = null        //添加提醒
    private var addOrderHeight: TextView? = null        //添加提醒
    private var expertServiceNum: TextView? = null      //接诊人数
    /**
     * Formatted with the company_element_cn string, the same template used for the money fields.
     */
    private var expertRate :TextView?=null              //预约接诊率
    private var expertAvgScore: TextView? = null        //咨询满意度
    private var expertCredit: TextView? = null          //信用分
    private var expertMediumNum: TextView? = null       //中评数
    private var expertBadNum: TextView? = null          //差评数
    private var expertGeAnBi: TextView? = null          //格安比
    private var expertXinJiaBi: TextView? = null        //心价比
    /**
     * Badge for expertXinJiaBi, shown only above the 2.5 and 3.5 thresholds in refreshUi.
     */
    private var xinJiaBiHeight: TextView? = null        //预约费率
    /**
     * These counts pass through StringHelper.formatCount after conversion to Long.
     */
    private var expertFreeAnswer: TextView? = null
    private var expertFans: TextView? = null
    private var expertId: TextView? = null
    private var expertAverageResponseTime: TextView? = null
    private var expertResponseRate: TextView? = null
    private var expertReplyWeighted: TextView? = null
    /**
     * 专家登出按钮
     */
    private var mExpertExitButton: TextView? = null

    /**
     * 专家类目
     */
    private var expertMenu: RecyclerView? = null
    /**
     * Horizontal consumer menu. Its contents depend on LoginSession.userType at the moment
     * initView runs.
     */
    private var userMenu: RecyclerView? = null

    /**
     * 退出登录
     */
    private var logoutDialog: ComposeDialog? = null

    /**
     * 用户权限设置的小红点
     */
    private var expertPermissionRedPoint: View? = null
    /**
     * Both red dots follow the "IsShowPermissionPoint" preference, which onResume reads on every
     * resume.
     */
    private var userPermissionRedPoint: View? = null

    /**
     * 中心
     */
    private var expertCenterArrow: TextView? = null
    /**
     * Buttons that open the current user's own expert or listener detail page. refreshUi hides the
     * listener pair for non-listeners and does not touch the expert pair.
     */
    private var expertCenterButton: TextView? = null
    private var listenerCenterArrow: TextView? = null
    private var listenerCenterButton: TextView? = null

    /**
     * 取缓存用户信息
     */
    private var userInfo: UserInfo? = null

    /**
     * Shown to experts whose user.isAuth is false, and hidden for authorised experts.
     */
    private var gotoAuthLayout: LinearLayout? = null
    /**
     * Made visible with the listener's weibonums for listeners. When weibonums is null the count
     * text becomes an empty string.
     */
    private var weiboCountLayout: LinearLayout? = null
    private var weiboCount: TextView? = null

    /**
     * Stays null until initPresenter runs. Every call goes through ?., so earlier calls are
     * skipped and do nothing.
     */
    private var viewModel: MineConsumerViewModel? = null

    /**
     * Each observer ignores the emitted value except bindWechatLiveData. Any emission of
     * messageLiveData sends the user to login, and any emission of loadingLiveData hides the
     * loading indicator. The observers are tied to this activity's lifecycle, so LiveData stops
     * delivering to them once it is destroyed.
     */
    override fun initPresenter() {
        super.initPresenter()
        // ViewModelProvider(this) scopes the model to this activity, so the same instance comes
        // back after a configuration change.
        val model = ViewModelProvider(this)[MineConsumerViewModel::class.java]
        viewModel = model
        model.userInfoLiveData.observe(this) { refreshUi() }
        // Any login emission starts a new user-info fetch, whose result comes back through
        // userInfoLiveData into refreshUi.
        model.loginLiveData.observe(this) { model.refreshUserInfo() }
        model.messageLiveData.observe(this) { LoginFirstActivity.LoginRedirect.redirectToLogin() }
        model.loadingLiveData.observe(this) { dismissLoading() }
        // The value emitted by bindWechatLiveData is passed straight to showMsg as the result
        // message of the WeChat bind.
        model.bindWechatLiveData.observe(this) { showMsg(it) }
    }

    /**
     * The status bar colour comes from the bar_color resource, resolved against the current theme.
     */
    override fun getStatusColor(): Int {
        return mContext.resources.getColor(com.peltavan.android.full.user.R.color.bar_color, theme)
    }
    /**
     * Inflates mine_activity, looks up every view into its field, builds both icon menus and
     * registers this activity as the click listener. It also loads the icon font and sets up
     * pull-to-refresh. The `!!` uses mean the layout must contain those views, or this method
     * throws.
     */
    override fun initView() {
        setContentView(com.peltavan.android.full.user.R.layout.mine_activity)
        userView = findViewById<View>(com.peltavan.android.full.user.R.id.v_user)
        expertView = findViewById<View>(com.peltavan.android.full.user.R.id.v_expert)
        // Both back buttons are locals; they get the icon font and both close the screen through
        // back().
        val bt_back_2 = findViewById<View>(com.peltavan.android.full.user.R.id.bt_back_2) as TextView?
        val bt_back_4 = findViewById<View>(com.peltavan.android.full.user.R.id.bt_back_4) as TextView?

        portrait = findViewById<View>(com.peltavan.android.full.user.R.id.iv_portrait) as ImageView?
        refreshLayout = findViewById<View>(com.peltavan.android.full.user.R.id.refreshLayout) as RefreshLayout?
        userName = findViewById<View>(com.peltavan.android.full.user.R.id.tv_name) as TextView?
        vipIcon = findViewById<View>(com.peltavan.android.full.user.R.id.iv_vip) as ImageView?
        certifiedIcon = findViewById<View>(com.peltavan.android.full.user.R.id.iv_certified_hold) as ImageView?

        val tv_tip = findViewById<View>(com.peltavan.android.full.user.R.id.tv_tip) as TextView?
        userId = findViewById<View>(com.peltavan.android.full.user.R.id.tv_id) as TextView?

        listenApply = findViewById<View>(com.peltavan.android.full.user.R.id.tv_listen_apply) as TextView?
        phone = findViewById<View>(com.peltavan.android.full.user.R.id.tv_phone) as TextView?
        positiveEnergy = findViewById<View>(com.peltavan.android.full.user.R.id.tv_positive_energy) as TextView?
        integral = findViewById<View>(com.peltavan.android.full.user.R.id.tv_integral) as TextView?
        fans = findViewById<View>(com.peltavan.android.full.user.R.id.tv_fans) as TextView?
        findViewById<View>(com.peltavan.android.full.user.R.id.ll_fans).setOnClickListener(this)
        // The fans row is wired here; its click opens the fans list only for logged-in users.
        balance = findViewById<View>(com.peltavan.android.full.user.R.id.tv_current_balance) as TextView?
        val btListenApply = findViewById<View>(com.peltavan.android.full.user.R.id.bt_listen_apply) as LinearLayout?
        val btCounselorApply = findViewById<View>(com.peltavan.android.full.user.R.id.bt_counselor_apply) as LinearLayout?
        liveLayout = findViewById<LinearLayout>(com.peltavan.android.full.user.R.id.bt_live)
        shotVideoLayout = findViewById<LinearLayout>(com.peltavan.android.full.user.R.id.bt_shot_video)
        // The rating button is hidden at once but still gets a click listener; `!!` requires the
        // view to exist in the layout.
        val btSoftwareRating = findViewById<View>(com.peltavan.android.full.user.R.id.bt_software_rating) as LinearLayout?
        btSoftwareRating!!.visibility = View.GONE
        // The more-menu container is made visible at the end of initView.
        val moreMenuLayout = findViewById<View>(com.peltavan.android.full.user.R.id.ll_more_menu) as LinearLayout?
        moreLayout1 = findViewById<View>(com.peltavan.android.full.user.R.id.bt_more_1) as LinearLayout?
        moreLayout2 = findViewById<View>(com.peltavan.android.full.user.R.id.bt_more_2) as LinearLayout?
        listenerLayout = findViewById<View>(com.peltavan.android.full.user.R.id.rl_listener) as RelativeLayout?
        listenerContainer = findViewById<View>(com.peltavan.android.full.user.R.id.ll_listener) as LinearLayout?

        listenerRate = findViewById<View>(com.peltavan.android.full.user.R.id.tv_rate) as TextView?
        incomeBalance = findViewById<View>(com.peltavan.android.full.user.R.id.tv_income_balance) as TextView?
        cumulativeHours = findViewById<View>(com.peltavan.android.full.user.R.id.tv_cumulative_hours) as TextView?
        monthlySalesHours = findViewById<View>(com.peltavan.android.full.user.R.id.tv_monthly_sales_hours) as TextView?
        minutesPerCapita = findViewById<View>(com.peltavan.android.full.user.R.id.tv_minutes_per_capita) as TextView?
        score = findViewById<View>(com.peltavan.android.full.user.R.id.tv_score) as TextView?
        peopleServed = findViewById<View>(com.peltavan.android.full.user.R.id.tv_number_of_people_served) as TextView?
        comprehensiveWeighting = findViewById<View>(com.peltavan.android.full.user.R.id.tv_comprehensive_weighting) as TextView?
        publicWelfareWeighting = findViewById<View>(com.peltavan.android.full.user.R.id.tv_public_welfare_weighting) as TextView?

        bindWxLayout = findViewById<View>(com.peltavan.android.full.user.R.id.bt_bind_wx) as LinearLayout?

        expertPortrait = findViewById<View>(com.peltavan.android.full.user.R.id.iv_expert_portrait) as ImageView?
        expertName = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_name) as TextView?
        expertIcon = findViewById<View>(com.peltavan.android.full.user.R.id.iv_expert) as ImageView?
        expertPhone = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_phone) as TextView?
        gotoAuthLayout = findViewById<View>(com.peltavan.android.full.user.R.id.bt_goto_auth) as LinearLayout?

        weiboCountLayout = findViewById<View>(com.peltavan.android.full.user.R.id.ll_weibo_count) as LinearLayout?
        weiboCount = findViewById<View>(com.peltavan.android.full.user.R.id.tv_weibo_count) as TextView?

        val iconFont: TextView? = findViewById<View>(com.peltavan.android.full.user.R.id.icon_right) as TextView?

        mExpertExitButton = findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_exit) as TextView?

        expertAvgMoney = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_avg_money) as TextView?
        expertAvgHouseMoney = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_avg_house_money) as TextView?
        expertOrderWeight = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_order_weight) as TextView?
        expertAnswerWeight = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_answer_weight) as TextView?

        val mIvExpertWallet: TextView? = findViewById<View>(com.peltavan.android.full.user.R.id.iv_expert_wallet) as TextView?
        val mIvMineWallet: TextView? = findViewById<View>(com.peltavan.android.full.user.R.id.iv_mine_wallet) as TextView?
        expertBalance = findViewById<View>(com.peltavan.android.full.user.R.id.tv_current_balance_expert) as TextView?
        expertMonthMoney = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_month_money) as TextView?
        expertLongNum = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_long_num) as TextView?
        expertAddOrder = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_add_order) as TextView?
        addOrderHeight = findViewById<View>(com.peltavan.android.full.user.R.id.tv_add_order_height) as TextView?
        expertServiceNum = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_service_num) as TextView?
        expertRate = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_rate) as TextView?
        expertAvgScore = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_avg_core) as TextView?
        expertCredit = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_credit) as TextView?
        expertMediumNum = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_medium_num) as TextView?
        expertBadNum = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_bad_num) as TextView?

        expertGeAnBi = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_ge_an_bi) as TextView?
        expertXinJiaBi = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_xin_jia_bi) as TextView?
        xinJiaBiHeight = findViewById<View>(com.peltavan.android.full.user.R.id.tv_xin_jia_bi_height) as TextView?

        expertFans = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_fans) as TextView?
        expertFreeAnswer = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_free_answer) as TextView?
        expertId = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_id) as TextView?
        expertAverageResponseTime = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_average_response_time) as TextView?
        expertResponseRate = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_response_rate) as TextView?
        expertReplyWeighted = findViewById<View>(com.peltavan.android.full.user.R.id.tv_expert_reply_weighted) as TextView?

        averageResponseTime = findViewById<View>(com.peltavan.android.full.user.R.id.tv_average_response_time) as TextView?
        responseRate = findViewById<View>(com.peltavan.android.full.user.R.id.tv_response_rate) as TextView?
        replyWeighted = findViewById<View>(com.peltavan.android.full.user.R.id.tv_reply_weighted) as TextView?

        //小红点
        expertPermissionRedPoint = findViewById<View>(com.peltavan.android.full.user.R.id.mPermissionSetRedPointExpert) as View?
        userPermissionRedPoint = findViewById<View>(com.peltavan.android.full.user.R.id.mPermissionSetRedPointUser) as View?
        //中心
        expertCenterButton = findViewById<View>(com.peltavan.android.full.user.R.id.mBtCenterExpert) as TextView?
        expertCenterArrow = findViewById<View>(com.peltavan.android.full.user.R.id.mIvCenterExpertArrow) as TextView?
        listenerCenterButton = findViewById<View>(com.peltavan.android.full.user.R.id.mBtCenterListener) as TextView?
        listenerCenterArrow = findViewById<View>(com.peltavan.android.full.user.R.id.mIvCenterListenerArrow) as TextView?

        //专家类目
        expertMenu = findViewById<View>(com.peltavan.android.full.user.R.id.rv_expert_menu) as RecyclerView?
        //用户类目
        userMenu = findViewById<View>(com.peltavan.android.full.user.R.id.rv_user_menu) as RecyclerView?

        /**
         * 专家类目
         */
        //间距
        // 计算宽高
        val listWidth = ScreenUtil.getScreenWidth(App.instance)
        // Side spacing in dp on each side of the list; it is doubled and converted to pixels
        // before the division.
        val expertItemSpace = 14
        // 屏幕默认显示5.5个图标，列表宽度减去两侧间距，剩下的距离等分为5.5份。每个Item的width就是这个距离。
        val expertItemWidth = ((listWidth - DensityUtil.dpToPx(App.instance, (expertItemSpace * 2).toFloat())) / 5.5f).toInt()
        // Six expert menu items, shown in list order. Each item's icon mipmap id also serves as
        // its click id in onClick.
        val menuAdapter = MenuAdapter(ArrayList(
                listOf(MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_expert_order, com.peltavan.android.full.user.R.string.mine_expert_order_bt),
                        MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_expert_case_record, com.peltavan.android.full.user.R.string.mine_expert_case_record_bt),
                        MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_expert_fans, com.peltavan.android.full.user.R.string.mine_expert_fans_bt),
                        MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_expert_answer, com.peltavan.android.full.user.R.string.mine_expert_answer_bt),
                        MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_expert_live, com.peltavan.android.full.user.R.string.mine_expert_live_bt),
                        MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_expert_circle, com.peltavan.android.full.user.R.string.mine_expert_circle_bt))))
        // The width is set on the adapter, so every item gets the same fixed width whatever the
        // length of its label.
        menuAdapter.itemWidth = expertItemWidth

        // 28dp icons
        val menuStyle = MenuAdapter.createOptions(mContext)
        // 12 sp is converted to pixels with the current display metrics, and the fraction is
        // dropped by toInt().
        menuStyle.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, mContext.resources.displayMetrics).toInt()
        // Stores the colour resource id as it is, not a resolved colour int.
        menuStyle.textColor = com.peltavan.android.full.user.R.color.text_black
        // 5 dp padding, converted to whole pixels the same way as the text size.
        menuStyle.padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, mContext.resources.displayMetrics).toInt()
        menuAdapter.options = menuStyle

        // 点击的菜单图标资源 id 交给 onClick 处理
        menuAdapter.onItemClick = MenuAdapter.OnItemClickListener { id ->
            val view = View(mContext)
            view.id = id
            onClick(view)
        }

        // 设置布局管理器
        expertMenu?.layoutManager = CustomLinearLayoutManager(mContext, LinearLayout.HORIZONTAL)
        expertMenu?.adapter = menuAdapter

        /**
         * 用户类目
         */
        // 计算宽高
        val userItemSpace: Int = 14
        // 屏幕默认显示5.5个图标，列表宽度减去两侧间距，剩下的距离等分为5.5份。每个Item的width就是这个距离。
        val userItemWidth: Int = ((listWidth - DensityUtil.dpToPx(App.instance, (userItemSpace * 2).toFloat())) / 5.5f).toInt()

        // Starts with three items. ic_wb uses the same label string as the expert circle item, and
        // both ids open MyWbListActivity in onClick.
        val listOn: ArrayList<MenuAdapter.MenuItem2> = ArrayList(listOf(
                MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_wb, com.peltavan.android.full.user.R.string.mine_expert_circle_bt),
                MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_questions, com.peltavan.android.full.user.R.string.mine_questions),
                MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_expert, com.peltavan.android.full.user.R.string.mine_follow)
        ))

        // userType 2 or 3 gets the expert case-record label, and everyone else gets the consumer
        // label. Both use the same ic_case_record icon, so onClick checks userType again to pick
        // the screen.
        val lastItem: MenuAdapter.MenuItem2 = when (LoginSession.instance.userType) {
            2, 3 -> MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_case_record, com.peltavan.android.full.user.R.string.mine_expert_case_record_bt)
            else -> MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_case_record, com.peltavan.android.full.user.R.string.mine_case_record)
        }
        // Added fourth, so the case-record entry sits in the middle of the consumer menu.
        listOn.add(lastItem)

        // Order and friends go last, which brings the consumer menu to six items.
        listOn.addAll(listOf(MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_order, com.peltavan.android.full.user.R.string.mine_order), MenuAdapter.MenuItem2(com.peltavan.android.full.user.R.mipmap.ic_friends, com.peltavan.android.full.user.R.string.mine_expert_fans_bt)))

        val userMenuAdapter = MenuAdapter(listOn)
        // The consumer menu keeps the default options from createOptions, without the size, colour
        // and padding changes made for the expert menu.
        userMenuAdapter.options = MenuAdapter.createOptions(mContext)
        userMenuAdapter.itemWidth = userItemWidth
        // Same synthetic-View relay as the expert menu; a tap becomes onClick with the item's
        // mipmap id.
        userMenuAdapter.onItemClick = MenuAdapter.OnItemClickListener { id ->
            val view = View(mContext)
            view.id = id
            onClick(view)
        }
        userMenu?.layoutManager = CustomLinearLayoutManager(mContext, LinearLayout.HORIZONTAL)
        userMenu?.adapter = userMenuAdapter

        // INVISIBLE hides the tip but keeps its space in the layout, unlike GONE.
        tv_tip!!.visibility = View.INVISIBLE
        btListenApply!!.setOnClickListener(this)
        btCounselorApply!!.setOnClickListener(this)
        liveLayout?.setOnClickListener(this)
        shotVideoLayout?.setOnClickListener(this)
        btSoftwareRating.setOnClickListener(this)
        // The consumer logout and the expert exit buttons lead to the same confirmation dialog in
        // onClick.
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_logout).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_login).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_exit).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_commodity_management).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_withdrawal).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_revenue_records).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_withdrawal_record).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_chat_record).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_call_record).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_advanced_setting).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_data_editing).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_internal_list).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_help).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.iv_expert_portrait).setOnClickListener(this)
        gotoAuthLayout?.setOnClickListener(this)

        val iconfont: Typeface?
        val assets = mContext.assets
        // The font path comes from a string resource. Typeface.createFromAsset throws if no asset
        // exists at that path.
        iconfont = Typeface.createFromAsset(assets, App.instance.resources.getString(com.peltavan.android.full.user.R.string.icon_font_path))
        iconFont!!.typeface = iconfont
        mExpertExitButton?.typeface = iconfont
        expertCenterArrow?.typeface = iconfont
        listenerCenterArrow?.typeface = iconfont
        // The wallet and arrow views need this typeface to draw their text; `!!` makes the two
        // wallet views required in the layout.
        mIvExpertWallet!!.typeface = iconfont
        mIvMineWallet!!.typeface = iconfont
        bt_back_2!!.typeface = iconfont
        bt_back_4!!.typeface = iconfont
        bt_back_2.visibility = View.VISIBLE
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_login).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_recharge).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_software_setting).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_recharge_record).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_purchase_history).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_share_to_earn_points).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_help_notes).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_article_manage).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_expert_video_manage).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_proctor_mode_expert).setOnClickListener(this)
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_mine_bind_phone).setOnClickListener(this)
        // The bind-phone button gets a listener but is hidden straight away.
        findViewById<View>(com.peltavan.android.full.user.R.id.bt_mine_bind_phone).visibility = View.GONE
        bindWxLayout?.setOnClickListener(this)

        bt_back_2.setOnClickListener(this)
        bt_back_4.setOnClickListener(this)

        expertCenterButton?.setOnClickListener(this)
        expertCenterArrow?.setOnClickListener(this)
        listenerCenterButton?.setOnClickListener(this)
        listenerCenterArrow?.setOnClickListener(this)

        // Sets the header and footer, routes pull-down to onRefresh and turns load-more off, which
        // is why onLoadMore has no body.
        refreshLayout?.also {
            setRefreshHeader(it)
            setRefreshFooter(it)
            it.setOnRefreshListener(this)
            it.setEnableLoadMore(false)
        }

        setLoadingEnableCancel(false)
        // These BaseActivity switches are set last, after all views are bound.
        setResumeRefresh(true)
        // `!!` here requires ll_more_menu to be in the layout.
        moreMenuLayout!!.visibility = View.VISIBLE
    }

    /**
     * Single dispatcher keyed by view id. The ids are layout R.id values or, for menu taps, mipmap
     * ids. Most branches first check LoginSession.isLoggedIn and, when logged out, redirect to
     * login and return. A `return` inside a branch leaves onClick entirely, and ids that match no
     * branch go to super.onClick.
     */
    override fun onClick(v: View) {
        var id = v.id
        when (id) {
            com.peltavan.android.full.user.R.id.bt_logout, com.peltavan.android.full.user.R.id.bt_expert_exit    //退出登录
            -> {
                // The dialog is built once and reused on later taps. onDestroy cancels it if it is
                // showing and clears the field.
                if (logoutDialog == null) {
                    logoutDialog = DialogFactory.create(mContext, mContext)
                    logoutDialog!!.setTitleText(getString(com.peltavan.android.full.user.R.string.logout_dialog_tips))
                    // Despite its name, this listener carries both buttons: cancel does nothing
                    // and OK runs resetSession.
                    logoutDialog!!.cancelListener = object : ComposeDialog.DialogClickListener {
                        override fun onBtCancelClick(view: View) {}
                        override fun onBtOkClick(view: View) { resetSession() }
                    }
                }

                logoutDialog?.show()
            }

            // Logged-out users are sent to login; for a logged-in user this branch ends without
            // further action.
            com.peltavan.android.full.user.R.id.bt_expert_login -> {
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }
            }

            com.peltavan.android.full.user.R.id.ll_fans -> {  //粉丝
                when {
                    !LoginSession.instance.isLoggedIn -> {
                        //需要登录
                        LoginFirstActivity.LoginRedirect.redirectToLogin()
                        return
                    }
                    else -> {
                        // Opens the fans list; the other fans entry in the expert menu opens the
                        // same screen without a login check.
                        ActivityNavigator.start(OwnExpertFensListActivity::class.java)
                    }
                }
            }

            // The login button and the expert avatar both open the profile editor, as
            // bt_expert_data_editing does.
            com.peltavan.android.full.user.R.id.bt_login, com.peltavan.android.full.user.R.id.iv_expert_portrait -> {
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                UserInfoEditActivity.onStartActivity()
            }

            com.peltavan.android.full.user.R.id.bt_expert_data_editing -> {
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                UserInfoEditActivity.onStartActivity()
            }


            // Consumer-menu item (ic_questions), reached through the synthetic View set up in
            // initView.
            com.peltavan.android.full.user.R.mipmap.ic_questions -> {  // 我的问题
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                ActivityNavigator.start(MyQuestionListActivity::class.java)
            }

            com.peltavan.android.full.user.R.mipmap.ic_friends -> { //粉丝记录
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                ActivityNavigator.start(MyFriendListActivity::class.java)
            }

            com.peltavan.android.full.user.R.mipmap.ic_expert -> {   //关注的专家
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                ActivityNavigator.start(MyExpertFriendListActivity::class.java)
            }

            // Unlike most branches, this one checks no login. userType 2 or 3 opens the expert
            // call-record list, and any other value opens the consumer list, the same split as the
            // label in initView.
            com.peltavan.android.full.user.R.mipmap.ic_expert_case_record, com.peltavan.android.full.user.R.mipmap.ic_case_record -> {
                //病例记录
                val userType = LoginSession.instance.userType
                when (userType) {
                    2, 3 -> ExpertCallRecordListActivity.onStartActivity()
                    else -> UserCallRecordListActivity.onStartActivity()
                }
            }

            com.peltavan.android.full.user.R.mipmap.ic_order -> {     // 订单记录
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                MyOrderListActivity.onStartActivity()
            }

            // The button is hidden in initView. If it is ever tapped while logged in, only a
            // loading indicator is shown, and a later refreshUi or loadingLiveData emission hides
            // it.
            com.peltavan.android.full.user.R.id.bt_mine_bind_phone -> {
                //绑定手机
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }
                showLoading("正在唤起授权页")
            }

            com.peltavan.android.full.user.R.id.bt_recharge -> {  //充值
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                RechargeActivity.onStartActivity()
            }

            // Two gates apply: the login state, and userInfo, which refreshUi sets. A listener
            // with a listener profile goes to settings. Anyone else reaches the apply screen only
            // when ListenerGate.canAcceptListener returns true.
            com.peltavan.android.full.user.R.id.bt_listen_apply -> {  //听众
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                if (userInfo == null) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }
                // Copies the field into a local after the null check, so the checks below run on
                // one non-null value.
                val user = userInfo !!
                if (user.isIsListener && user.listener != null) {
                    ActivityNavigator.start(ListenerSettingActivity::class.java)

                } else {
                    if (ListenerGate.canAcceptListener(this@MineActivity,user)) {
                        ActivityNavigator.start(ListenerApplyActivity::class.java)
                    }
                }
            }


            com.peltavan.android.full.user.R.id.bt_counselor_apply -> {    //申请咨询师
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                // After the login check, opens CounselorApplyStatusActivity with no further
                // conditions.
                CounselorApplyStatusActivity.onStartActivity()
            }

            com.peltavan.android.full.user.R.id.bt_recharge_record -> {  //充值记录
                // The web-page branches need both a logged-in session and a userInfo already
                // loaded by refreshUi; either one missing leads to login.
                if (!LoginSession.instance.isLoggedIn || userInfo == null) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                // The page URL and title both come from string resources. The same startWeb
                // arguments are used by every JsWebActivity branch here.
                val deepLinkData = DeepLinkData()
                deepLinkData.applinkurl = getString(com.peltavan.android.full.user.R.string.url_user_recharge_record)
                deepLinkData.pagetitle = getString(com.peltavan.android.full.user.R.string.mine_recharge_record)
                JsWebActivity.startWeb(deepLinkData, 1, true)
            }

            com.peltavan.android.full.user.R.id.bt_purchase_history -> {  //购买历史
                if (!LoginSession.instance.isLoggedIn || userInfo == null) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                val deepLinkData = DeepLinkData()
                deepLinkData.applinkurl = getString(com.peltavan.android.full.user.R.string.url_user_purchase_history)
                deepLinkData.pagetitle = getString(com.peltavan.android.full.user.R.string.mine_purchase_history)
                JsWebActivity.startWeb(deepLinkData, 1, true)
            }

            // Checks that WeChat is installed, then starts ShareSDK authorization. The result
            // comes back through WxBindListener, which passes the WeChat user id to the view
            // model.
            com.peltavan.android.full.user.R.id.bt_bind_wx -> {  //微信绑定
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                // `let` is inline, so this `return` leaves onClick, not just the lambda; the check
                // itself calls AppRouter.isWeChatInstalled() and never uses `it`.
                AppRouter.instance.let {
                    if (!AppRouter.isWeChatInstalled()) {
                        showMsg(com.peltavan.android.full.user.R.string.weixin_tip_not_installed)
                        return
                    }
                }

                // getPlatform is typed nullable; when it returns null the run block is skipped and
                // nothing happens.
                val weiXin: Platform? = ShareSDK.getPlatform(Wechat.NAME)
                weiXin?.run {
                    ShareSDK.setActivity(mContext)

                    // Drops any stored WeChat authorization first, so showUser asks again instead
                    // of reusing an earlier account.
                    removeAccount(true)

                    setPlatformActionListener(WxBindListener())

                    // Starts the authorization and user-info request; its outcome arrives in the
                    // listener registered on the line before.
                    showUser(null)
                }
            }
            // This branch has no login check; its button is hidden in initView.
            com.peltavan.android.full.user.R.id.bt_software_rating -> {   //去应用市场评分
                CommonUtils.openMarketForApp()
            }

            com.peltavan.android.full.user.R.id.bt_share_to_earn_points -> {  //任务中心
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                // After the login check, opens MyMissionListActivity.
                ActivityNavigator.start(MyMissionListActivity::class.java)
            }

            // Consumer and expert settings buttons both open SettingActivity, with no login check.
            com.peltavan.android.full.user.R.id.bt_software_setting, com.peltavan.android.full.user.R.id.bt_expert_advanced_setting -> {
                //设置
                ActivityNavigator.start(SettingActivity::class.java)
            }

            com.peltavan.android.full.user.R.id.bt_help_notes -> {    //帮助说明
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                ActivityNavigator.start(HelpNotesActivity::class.java)
            }

            // Like the three expert branches that follow, this one opens its screen without a
            // login check.
            com.peltavan.android.full.user.R.id.bt_commodity_management -> {  //商品管理
                ActivityNavigator.start(OwnExpertProductListActivity::class.java)
            }

            com.peltavan.android.full.user.R.mipmap.ic_expert_fans -> {  //粉丝记录
                ActivityNavigator.start(OwnExpertFensListActivity::class.java)
            }

            com.peltavan.android.full.user.R.mipmap.ic_expert_order -> {  //专家订单
                ActivityNavigator.start(OwnExpertOrderListActivity::class.java)
            }

            com.peltavan.android.full.user.R.id.bt_goto_auth -> {  //申请资质
                ActivityNavigator.start(OwnExpertAuthActivity::class.java)
            }

            com.peltavan.android.full.user.R.mipmap.ic_expert_answer -> {  // 回答问题

                // Emits a MainEvent naming the answer tab on the shared event channel, then
                // finishes this screen.
                FlowLaunchersKt.eventChannel.tryEmit(MainEvent(MainActivity.TAB_ANSWER))    //tab回答问题

                this.finish()
            }

            // Same login-and-userInfo gate as the other web-page branches, then the
            // withdrawal-record page.
            com.peltavan.android.full.user.R.id.bt_expert_withdrawal_record -> {  //提现记录
                if (!LoginSession.instance.isLoggedIn || userInfo == null) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                val deepLinkData = DeepLinkData()
                deepLinkData.applinkurl = getString(com.peltavan.android.full.user.R.string.url_expert_withdrawal_record)
                deepLinkData.pagetitle = getString(com.peltavan.android.full.user.R.string.mine_expert_withdrawal_record_bt)
                JsWebActivity.startWeb(deepLinkData, 1, true)
            }

            // Chat-record page, gated on login and a loaded userInfo.
            com.peltavan.android.full.user.R.id.bt_expert_chat_record -> {  //图文记录
                if (!LoginSession.instance.isLoggedIn || userInfo == null) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                val deepLinkData = DeepLinkData()
                deepLinkData.applinkurl = getString(com.peltavan.android.full.user.R.string.url_expert_chat_record)
                deepLinkData.pagetitle = getString(com.peltavan.android.full.user.R.string.mine_expert_chat_record_bt)
                JsWebActivity.startWeb(deepLinkData, 1, true)
            }

            // Call-record page, gated on login and a loaded userInfo.
            com.peltavan.android.full.user.R.id.bt_expert_call_record -> {  //电话记录
                if (!LoginSession.instance.isLoggedIn || userInfo == null) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                val deepLinkData = DeepLinkData()
                deepLinkData.applinkurl = getString(com.peltavan.android.full.user.R.string.url_expert_call_record)
                deepLinkData.pagetitle = getString(com.peltavan.android.full.user.R.string.mine_expert_call_record_bt)
                JsWebActivity.startWeb(deepLinkData, 1, true)
            }

            // The revenue page uses url_expert_bill with the revenue-records title.
            com.peltavan.android.full.user.R.id.bt_expert_revenue_records -> {  //收入记录
                if (!LoginSession.instance.isLoggedIn || userInfo == null) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                val deepLinkData = DeepLinkData()
                deepLinkData.applinkurl = getString(com.peltavan.android.full.user.R.string.url_expert_bill)
                deepLinkData.pagetitle = getString(com.peltavan.android.full.user.R.string.mine_expert_revenue_records_bt)
                JsWebActivity.startWeb(deepLinkData, 1, true)
            }

            // Ranking page, gated on login and a loaded userInfo.
            com.peltavan.android.full.user.R.id.bt_expert_internal_list -> {  //内部榜单
                if (!LoginSession.instance.isLoggedIn || userInfo == null) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                val deepLinkData = DeepLinkData()
                deepLinkData.applinkurl = getString(com.peltavan.android.full.user.R.string.url_expert_ranking)
                deepLinkData.pagetitle = getString(com.peltavan.android.full.user.R.string.mine_expert_internal_list_bt)
                JsWebActivity.startWeb(deepLinkData, 1, true)
            }

            // Withdrawal opens url_expert_add_cash in JsWebActivity once the user is logged in and
            // userInfo is loaded.
            com.peltavan.android.full.user.R.id.bt_withdrawal -> { //提现
                if (!LoginSession.instance.isLoggedIn || userInfo == null) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                val deepLinkData = DeepLinkData()
                deepLinkData.applinkurl = getString(com.peltavan.android.full.user.R.string.url_expert_add_cash)
                deepLinkData.pagetitle = getString(com.peltavan.android.full.user.R.string.mine_expert_withdrawal_bt)
                JsWebActivity.startWeb(deepLinkData, 1, true)
            }

            // The expert menu's live item and the consumer live layout share this branch. The
            // anchor room opens only when checkLivePermission returns true.
            com.peltavan.android.full.user.R.mipmap.ic_expert_live, com.peltavan.android.full.user.R.id.bt_live -> {
                //直播
                if (PermissionUtils.checkLivePermission(mContext, true, true)) {
                    LiveRoomAnchorActivity.onStartActivity()
                }
            }

            // No login check here; this help page opens through WebActivity.launchShare instead of
            // JsWebActivity.
            com.peltavan.android.full.user.R.id.bt_expert_help -> {   //帮助笔记
                val deepLinkData = DeepLinkData()
                deepLinkData.applinkurl = getString(com.peltavan.android.full.user.R.string.url_expert_help_notes)
                deepLinkData.pagetitle = getString(com.peltavan.android.full.user.R.string.listen_setting_help_notes)
                WebActivity.launchShare(deepLinkData)
            }

            com.peltavan.android.full.user.R.id.bt_expert_article_manage -> { //文章管理
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                ActivityNavigator.start(ExpertArticleManagerListActivity::class.java)
            }

            // The expert video-manage button and the consumer short-video layout open the same
            // management list.
            com.peltavan.android.full.user.R.id.bt_expert_video_manage, com.peltavan.android.full.user.R.id.bt_shot_video -> {  //短视频管理
                if (!LoginSession.instance.isLoggedIn) {
                    //需要登录
                    LoginFirstActivity.LoginRedirect.redirectToLogin()
                    return
                }

                ActivityNavigator.start(ExpertShotVideoManagerListActivity::class.java)
            }

            com.peltavan.android.full.user.R.id.bt_proctor_mode_expert -> {  //代咨询
                // Started with a plain explicit Intent rather than through ActivityNavigator.
                val proctorModeActivity = Intent(this, ProctorModeActivity::class.java)
                startActivity(proctorModeActivity)
            }

            // Both back buttons from initView close the screen through back().
            com.peltavan.android.full.user.R.id.bt_back_2, com.peltavan.android.full.user.R.id.bt_back_4 -> {   //返回
                back()
            }

            // The expert circle and consumer ic_wb items share this destination.
            com.peltavan.android.full.user.R.mipmap.ic_expert_circle,com.peltavan.android.full.user.R.mipmap.ic_wb -> {
                MyWbListActivity.onStartActivity()
            }
            com.peltavan.android.full.user.R.id.mBtCenterExpert, com.peltavan.android.full.user.R.id.mIvCenterExpertArrow -> { //专家
                // This local `userId` is the session id string; it shadows the userId TextView
                // field within this branch.
                val userId = LoginSession.instance.userId

                val experts = ArrayList(listOf(ExpertInfo(userId)))
                // The list holds only the current user's own entry, at index 0; the launcher drops
                // a second tap within 500 ms.
                ExpertDetailListActivity.Launcher.start(0, experts, false)
            }

            com.peltavan.android.full.user.R.id.mBtCenterListener, com.peltavan.android.full.user.R.id.mIvCenterListenerArrow -> { //听众
                // Same pattern as the expert center: a one-item list holding the current user,
                // opened at index 0.
                val userId = LoginSession.instance.userId

                val friends = ArrayList(listOf(BaseFriendEntity(userId)))
                ListenerDetailListActivity.Launcher.start(0, friends)
            }

            else -> {
                // Ids not matched above are passed to the base class, and this method then
                // returns.
                super.onClick(v)
                return
            }
        }
    }

    /**
     * 点击退出登录
     */
    private fun resetSession() {
        // Order matters: LogoutEvent is emitted first, then the session is cleared, and
        // AppExitRunnable runs 600 ms later on mHandler.
        val resetEvent = LogoutEvent(0L)
        FlowLaunchersKt.eventChannel.tryEmit(resetEvent)
        LoginSession.instance.logout()
        mHandler.postDelayed(AppExitRunnable(), 600)
    }

    /**
     * A dialog still showing is cancelled before the field is cleared; otherwise its window would
     * outlive the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        logoutDialog?.also {
            if (it.isShowing) {
                it.cancel()
            }

            logoutDialog = null
        }
    }

    /**
     * setIntent is needed because getIntent keeps returning the original Intent; refreshUi reads
     * the view-choice extras from intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        refreshUi()
    }
    /**
     * Stops both refresh animations and the loading indicator, then picks the visible panel. It
     * loads the stored UserInfo and fills the visible panel from it. When the session is logged in
     * but no stored UserInfo is found, it logs out, shows a toast and redirects to login. It is
     * called from the userInfoLiveData observer and from onNewIntent.
     */
    fun refreshUi() {
        refreshLayout?.also {
            it.finishRefresh(true)
            it.finishLoadMore(true)
        }
        dismissLoading()

        // Returns before any view is touched when the activity is finishing or initView has not
        // yet set userView.
        if (isFinishing || userView == null) {
            return
        }

        when {
            // A FORCE_EXPERT_VIEW extra takes priority whenever it is present, whatever its value.
            // So an extra set to false forces the user view even when FlavorUtil.isExpert()
            // would pick the expert view.
            LoginSession.instance.isLoggedIn && intent != null && intent!!.hasExtra(FORCE_EXPERT_VIEW) -> {
                if (intent!!.getBooleanExtra(FORCE_EXPERT_VIEW, false)) {
                    userView?.visibility = View.GONE
                    expertView?.visibility = View.VISIBLE
                } else {
                    userView?.visibility = View.VISIBLE
                    expertView?.visibility = View.GONE
                }
            }

            // With no extra, a logged-in session sees the expert panel only when
            // FlavorUtil.isExpert() is true.
            LoginSession.instance.isLoggedIn && FlavorUtil.isExpert() -> {
                userView?.visibility = View.GONE
                expertView?.visibility = View.VISIBLE
            }

            else -> {
                // Logged-out users always see the consumer panel.
                userView?.visibility = View.VISIBLE
                expertView?.visibility = View.GONE
            }
        }

        if(LoginSession.instance.isLoggedIn){
            // The user comes from the stored config through HmsLogUtils.loadUserSession, not from
            // the LiveData value that triggered this call.
            val user: UserInfo? = HmsLogUtils.loadUserSession(UserConfigStore.getInstance())
            if (user == null) {
                LoginSession.instance.logout()
                showMsg(com.peltavan.android.full.user.R.string.invalid_user_toast)

                LoginFirstActivity.LoginRedirect.redirectToLogin()
            } else {
                // A second guard, because the logout branch above can finish this activity, and
                // userName being null means initView has not run.
                if (isFinishing || userName == null) {
                    return
                }

                // Cached for the onClick gates that require userInfo before opening web pages or
                // the listener flow.
                userInfo = user

                // This repeats the branch choice made earlier for userView and expertView, so the
                // filled-in panel matches the visible one. An explicit FORCE_EXPERT_VIEW extra
                // wins over FlavorUtil.isExpert(). Unlike the earlier check, this one does
                // not test the login state again, because the whole block runs only when logged
                // in.
                if (if (intent != null && intent !!.hasExtra(FORCE_EXPERT_VIEW)) intent!!.getBooleanExtra(FORCE_EXPERT_VIEW, false) else FlavorUtil.isExpert()) {
                    ImageLoadUtils.loadUserAvatar(expertPortrait, user.faceJPG)

                    // An empty nickname is shown as an empty string.
                    expertName?.text = if (TextUtils.isEmpty(user.nickname)) "" else user.nickname
                    expertId?.text = getString(com.peltavan.android.full.user.R.string.friend_id, user.userId)

                    expertPhone?.visibility = View.VISIBLE
                    // A mobile of "0" counts as unbound, the same as an empty one, and selects the
                    // unbound-phone text.
                    if (!TextUtils.isEmpty(user.mobile) && "0" != user.mobile) {
                        expertPhone?.text = getString(com.peltavan.android.full.user.R.string.mine_expert_day_view, user.mobile, user.dayView)
                    } else {
                        expertPhone?.text = getString(com.peltavan.android.full.user.R.string.mine_expert_day_view_unbind_phone, user.dayView)
                    }

                    if (user.isAuth) {
                        expertIcon?.let {
                            BadgeUtils.setLevelBadge(it, user.listener?.level ?: 0)
                        }

                        gotoAuthLayout?.visibility = View.GONE
                    } else {
                        expertIcon?.visibility = View.GONE
                        gotoAuthLayout?.visibility = View.VISIBLE
                    }

                    // The balance text has its unit part styled with CurrentBalanceStyle through
                    // StringHelper.applyTextAppearance.
                    expertBalance?.text = StringHelper.applyTextAppearance(mContext, getString(com.peltavan.android.full.user.R.string.company_element_cn, user.money), getString(com.peltavan.android.full.user.R.string.company_element_en_only), com.peltavan.android.full.user.R.style.CurrentBalanceStyle)
                    expertMonthMoney?.text = getString(com.peltavan.android.full.user.R.string.mine_expert_month_money_today_money, DataFormatUtil.formatDecimal(user.monthMoney.toString(), 2), DataFormatUtil.formatDecimal(user.todayMoney.toString(), 2))   //当月，今日
                    expertAvgMoney?.text = getString(com.peltavan.android.full.user.R.string.company_element_cn, user.avgMoney)
                    expertAvgHouseMoney?.text = DataFormatUtil.formatDecimal(user.avgHouseMoney.toString(), 2)
                    // The weights and counts are turned into Long and shortened with
                    // StringHelper.formatCount.
                    expertOrderWeight?.text = StringHelper.formatCount(user.orderWeight.toLong())
                    expertAnswerWeight?.text = StringHelper.formatCount(user.answerWeight.toLong())
                    expertLongNum?.text = StringHelper.formatCount(user.longNum.toLong())

                    // The percentage unit string is removed before parsing. Stripped text of "40"
                    // parses to 40.0, which is above 35 but not 45, so it gets the blue badge;
                    // 50.0 gets the red better badge; 30.0, or any non-numeric text (read as 0.0),
                    // hides it.
                    val addOrder = user.addOrder.replace(mContext.getString(com.peltavan.android.full.user.R.string.company_percentage), "")
                    val addOrderNum = if (StringHelper.isNumeric(addOrder)) addOrder.toDouble() else 0.0
                    if (addOrderNum > 45.0) {
                        addOrderHeight?.setText(com.peltavan.android.full.user.R.string.expert_add_order_height_better)
                        addOrderHeight?.setBackgroundResource(com.peltavan.android.full.user.R.mipmap.bg_red)
                        addOrderHeight?.visibility = View.VISIBLE
                    } else if (addOrderNum > 35.0) {
                        addOrderHeight?.setText(com.peltavan.android.full.user.R.string.expert_add_order_height)
                        addOrderHeight?.setBackgroundResource(com.peltavan.android.full.user.R.mipmap.bg_blue)
                        addOrderHeight?.visibility = View.VISIBLE
                    } else {
                        addOrderHeight?.visibility = View.GONE
                    }

                    // The displayed value is the stripped text rounded down to 0 decimals, passed
                    // on even when it failed isNumeric.
                    expertAddOrder?.text = DataFormatUtil.formatDecimalDown(addOrder, 0)   //添加提醒
                    expertServiceNum?.text = StringHelper.formatCount(user.serviceNum.toLong())

                    // The appointment rate is shown through the same company_element_cn template
                    // as the money values.
                    expertRate?.text = getString(com.peltavan.android.full.user.R.string.company_element_cn, user.rate)

                    // The satisfaction score gets its unit styled the same way as the balance.
                    expertAvgScore?.text = StringHelper.applyTextAppearance(mContext, getString(com.peltavan.android.full.user.R.string.company_mark, user.avgsCore), getString(com.peltavan.android.full.user.R.string.company_mark_only), com.peltavan.android.full.user.R.style.CurrentBalanceStyle)
                    expertCredit?.text = StringHelper.formatCount(user.credit.toLong())  //专家信用分
                    expertMediumNum?.text = StringHelper.formatCount(user.middelNums.toLong())
                    expertBadNum?.text = StringHelper.formatCount(user.badNums.toLong())
                    // geAnBi is shown as it is, with only the percentage unit styled.
                    expertGeAnBi?.text = StringHelper.applyTextAppearance(mContext, user.geAnBi, mContext.getString(com.peltavan.android.full.user.R.string.company_percentage), com.peltavan.android.full.user.R.style.PercentageStyle)

                    // Same parsing as addOrder, but with lower thresholds: 4.0 shows the red
                    // better badge, 3.0 the blue one, and 2.0 or non-numeric text hides it.
                    val xinJiaBiText = user.xinJiaBi.replace(mContext.getString(com.peltavan.android.full.user.R.string.company_percentage), "")
                    val xinJiaBi = if (StringHelper.isNumeric(xinJiaBiText)) xinJiaBiText.toFloat().toDouble() else 0.0

                    if (xinJiaBi > 3.5) {
                        xinJiaBiHeight?.setText(com.peltavan.android.full.user.R.string.expert_add_order_height_better)
                        xinJiaBiHeight?.setBackgroundResource(com.peltavan.android.full.user.R.mipmap.bg_red)
                        xinJiaBiHeight?.visibility = View.VISIBLE
                    } else if (xinJiaBi > 2.5) {
                        xinJiaBiHeight?.setText(com.peltavan.android.full.user.R.string.expert_add_order_height)
                        xinJiaBiHeight?.setBackgroundResource(com.peltavan.android.full.user.R.mipmap.bg_blue)
                        xinJiaBiHeight?.visibility = View.VISIBLE
                    } else {
                        xinJiaBiHeight?.visibility = View.GONE
                    }

                    // Rounded down to one decimal from the stripped text.
                    expertXinJiaBi?.text = DataFormatUtil.formatDecimalDown(xinJiaBiText, 1)
                    expertFans?.text = StringHelper.formatCount(user.fans.toLong())
                    expertFreeAnswer?.text = StringHelper.formatCount(user.freeAnswer.toLong())

                    // The expert reply statistics use the same formatting as the listener's copies
                    // in the consumer panel.
                    expertAverageResponseTime?.text = StringHelper.formatCount(user.imreplytime.toLong())
                    expertResponseRate?.text = DataFormatUtil.formatDecimal(user.imreply.toString(), 2)
                    expertReplyWeighted?.text = StringHelper.formatCount(user.imreplyweight.toLong())
                } else {
                    // Consumer panel: shown for logged-out users, or when neither the extra nor
                    // FlavorUtil selects the expert panel.
                    ImageLoadUtils.loadUserAvatar(portrait, user.faceJPG)

                    userName?.text = if (TextUtils.isEmpty(user.nickname)) "" else user.nickname

                    // An empty mobile, or "0", shows the unbound-phone text instead.
                    phone?.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(user.mobile) && "0" != user.mobile) {
                        phone?.text = user.mobile
                    } else {
                        phone?.text = getString(com.peltavan.android.full.user.R.string.tv_phone_unbind_phone)
                    }

                    userId?.visibility = View.VISIBLE
                    userId?.text = getString(com.peltavan.android.full.user.R.string.tv_phone_id, user.userId)
                    // Unlike the expert panel, these counts are shown with plain toString() and
                    // not shortened by formatCount.
                    positiveEnergy?.text = user.zanCount.toString()
                    integral?.text = user.credit.toString()
                    fans?.text = user.fans.toString()
                    balance?.text = StringHelper.applyTextAppearance(mContext, getString(com.peltavan.android.full.user.R.string.current_balance, user.money), getString(com.peltavan.android.full.user.R.string.current_balance_s), com.peltavan.android.full.user.R.style.CurrentBalanceStyle)

                    // Listener status drives the apply label and which extra entries show: live
                    // and short video for listeners, the two more-menu rows for everyone else.
                    val isListener: Boolean = user.isIsListener
                    if (!isListener) {
                        listenApply?.text = getString(com.peltavan.android.full.user.R.string.mine_listen_apply)
                        liveLayout?.visibility = View.GONE
                        shotVideoLayout?.visibility = View.GONE
                        moreLayout1?.visibility = View.VISIBLE
                        moreLayout2?.visibility = View.VISIBLE
                    } else {
                        listenApply?.text = getString(com.peltavan.android.full.user.R.string.mine_listen_setting)
                        liveLayout?.visibility = View.VISIBLE
                        shotVideoLayout?.visibility = View.VISIBLE
                        moreLayout1?.visibility = View.GONE
                        moreLayout2?.visibility = View.GONE
                    }

                    // vip values 0 to 3 are handled; any other value leaves the icon as it was.
                    when (user.vip) {
                        0 -> vipIcon?.visibility = View.GONE
                        1 -> {
                            vipIcon?.visibility = View.VISIBLE
                            vipIcon?.setImageResource(com.peltavan.android.full.user.R.mipmap.ic_vip_1)
                        }
                        2 -> {
                            vipIcon?.visibility = View.VISIBLE
                            vipIcon?.setImageResource(com.peltavan.android.full.user.R.mipmap.ic_vip_2)
                        }
                        3 -> {
                            vipIcon?.visibility = View.VISIBLE
                            vipIcon?.setImageResource(com.peltavan.android.full.user.R.mipmap.ic_vip_3)
                        }
                    }

                    // A FORCE_CONSUMER_VIEW extra set to true hides the listener statistics even
                    // for a listener.
                    if (user.isIsListener && (intent == null ||
                                    !intent!!.getBooleanExtra(FORCE_CONSUMER_VIEW, false))) {

                        listenerCenterButton?.visibility = View.VISIBLE
                        listenerCenterArrow?.visibility = View.VISIBLE
                        weiboCountLayout?.visibility = View.VISIBLE
                        // Null-safe chain: a missing listener profile or weibonums value gives an
                        // empty string.
                        weiboCount?.text = user.listener?.weibonums?.toString() ?: ""
                        listenerLayout?.visibility = View.VISIBLE
                        listenerContainer?.visibility = View.VISIBLE

                        val listenerInfo: ExpertProfile? = user.listener

                        // Returning here ends refreshUi, so the WeChat-bind visibility at the end
                        // is not updated in this case.
                        if (listenerInfo == null) {
                            return
                        }

                        listenerRate?.text = getString(com.peltavan.android.full.user.R.string.mine_listen_rate, listenerInfo.rate)
                        incomeBalance?.text = listenerInfo.money                   //收入余额
                        // Example: allHours of 12.9 shows as 12, since formatDecimalDown with 0
                        // decimals rounds down.
                        cumulativeHours?.text = DataFormatUtil.formatDecimalDown(listenerInfo.allHours.toString(), 0) //累计接单小时
                        monthlySalesHours?.text = DataFormatUtil.formatDecimalDown(listenerInfo.monthHours.toString(), 0) //月销售小时
                        minutesPerCapita?.text = DataFormatUtil.formatDecimalDown(listenerInfo.avgmin.toString(), 0)    //人均时长
                        score?.text = listenerInfo.avgsCore      //分
                        peopleServed?.text = listenerInfo.serviceNum.toString()    //服务人数
                        comprehensiveWeighting?.text = listenerInfo.orderWeight.toString()  //综合加权
                        publicWelfareWeighting?.text = listenerInfo.answerWeight.toString() //公益加权

                        averageResponseTime?.text = StringHelper.formatCount(listenerInfo.imreplytime.toLong())
                        responseRate?.text = DataFormatUtil.formatDecimal(listenerInfo.imreply.toString(), 2)
                        replyWeighted?.text = StringHelper.formatCount(listenerInfo.imreplyweight.toLong())

                        // Replaces the VIP image set above: an authorised listener gets a level
                        // badge, and any other listener gets the uncertified image.
                        vipIcon?.visibility = View.VISIBLE
                        if (listenerInfo.isAuth) {
                            vipIcon?.let {
                                BadgeUtils.setLevelBadge(it, listenerInfo.level)
                            }
                        } else {
                            vipIcon?.setImageResource(com.peltavan.android.full.user.R.mipmap.ic_uncertified_listener)
                        }

                        if (listenerInfo.isZhengshu) {
                            certifiedIcon?.visibility = View.VISIBLE
                        } else {
                            certifiedIcon?.visibility = View.GONE
                        }
                    } else {
                        // Non-listeners, and listeners forced into the consumer view, lose the
                        // center buttons and the statistics block.
                        listenerCenterButton?.visibility = View.GONE
                        listenerCenterArrow?.visibility = View.GONE
                        listenerLayout?.visibility = View.GONE
                        listenerContainer?.visibility = View.GONE
                    }

                    // The bind-WeChat row shows only while user.isBandWeixin is false.
                    if (user.isBandWeixin) {
                        bindWxLayout?.visibility = View.GONE
                    } else {
                        bindWxLayout?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
    /**
     * Left empty because initView turns load-more off.
     */
    override fun onLoadMore(bj: RefreshLayout) {
    }
    /**
     * Starts a fetch; the result comes back through userInfoLiveData to refreshUi, which ends the
     * refresh animation.
     */
    override fun onRefresh(bj: RefreshLayout) {
        viewModel?.refreshUserInfo()
    }
    /**
     * Fetches user info on every resume, then sets both red dots from the stored preference.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.refreshUserInfo()

        if (expertPermissionRedPoint == null || userPermissionRedPoint == null) {
            return
        }

        // The preference defaults to true, so the red dots show until something stores false under
        // "IsShowPermissionPoint".
        val isShowing = PrefsCache.getInstance().prefs.getBoolean("IsShowPermissionPoint", true)
        if (isShowing) {
            expertPermissionRedPoint!!.visibility = View.VISIBLE
            if (userPermissionRedPoint != null) {
                userPermissionRedPoint!!.visibility = View.VISIBLE
            }
        } else {
            expertPermissionRedPoint!!.visibility = View.GONE
            userPermissionRedPoint!!.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        val ZERO_CODE = 0

        /**
         * Read in refreshUi. When present it decides the panel whatever its value, and it wins
         * over FlavorUtil.isExpert().
         */
        private const val FORCE_EXPERT_VIEW = "MineActivity.force_expert_view"
        /**
         * Read only in the listener part of the consumer panel; true there hides the listener
         * statistics.
         */
        private const val FORCE_CONSUMER_VIEW = "MineActivity.force_consumer_view"
    }

    /**
     * ShareSDK callback for the WeChat authorization started in onClick. It is registered again on
     * every bind tap, on the platform instance returned by getPlatform.
     */
    private inner class WxBindListener : PlatformActionListener {

        /**
         * Reads the WeChat user id from the platform's stored data and hands it to the view model;
         * the bind result comes back as a message through bindWechatLiveData.
         */
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            val platformUserId: String? = platform.db.userId

            // An empty or null id ends here without any message to the user.
            if (!platformUserId.isNullOrEmpty()) {
                viewModel?.bindWechat(platformUserId)
            }
        }

        override fun onError(platform: Platform, i: Int, throwable: Throwable) {
            val message = throwable.message

            if (message.isNullOrEmpty()) {
            } else {
            }
        }

        /**
         * A cancelled authorization shows the bind_cancel toast and starts no bind request.
         */
        override fun onCancel(platform: Platform, i: Int) {
            showMsg(com.peltavan.android.full.user.R.string.bind_cancel)
        }
    }
}
