/*
 * Shows the signed-in user's service page as one scrolling header with profile, earnings, service
 * statistics, a level breakdown and six shortcut tiles. initView binds every widget into fields
 * and wraps the header in a one-item RecyclerView adapter. onResume and pull-to-refresh call
 * loadServiceInfo, whose result reaches renderExpertInfo on the main thread and fills those
 * fields. The intent extra MineRouter.force_counselor_view, read as true when absent, picks expert
 * or ordinary labels and targets for the tiles and the home preview. Taps go through onClick or
 * openServiceItem, and several of them send a logged-out user to the login screen first.
 */
package com.peltavan.android.full.user.mine.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltavan.android.full.user.R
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
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoManagerListActivity
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.live.utils.PermissionUtils

import unnamed.MineServiceViewModel
import unnamed.LoginSession
import unnamed.ServiceClickListener
import unnamed.ExpertProfile
import unnamed.UserInfo
import unnamed.ComposeDialog
import unnamed.GeiliApi
import unnamed.PresenterBase
import unnamed.ActivityNavigator
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ImageLoadUtils
import io.reactivex.disposables.CompositeDisposable
import unnamed.StringHelper
import unnamed.DeepLinkData
import unnamed.PrefsCache
import unnamed.DialogFactory
import unnamed.ActivityStack
import unnamed.IconFontLoader
import unnamed.ExpertInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.AndroidVersion
import unnamed.RequestParams
import io.reactivex.schedulers.Schedulers
import unnamed.BadgeUtils
import com.peltavan.android.full.user.publics.util.DataFormatUtil
import unnamed.FlowLaunchersKt
import unnamed.LogoutEvent
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity

class MineServiceActivity : BaseActivity<PresenterBase<*>>(), OnRefreshLoadMoreListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var serviceViewModel: MineServiceViewModel
    var mRefreshLayout: RefreshLayout? = null
    var serviceList: RecyclerView? = null
    var fakeNavBar: View? = null
    var backButton: TextView? = null
    var exitButton: TextView? = null
    var previewHomeButton: View? = null
    var commodityManagementButton: View? = null
    var editRateButton: View? = null
    var resignBanner: TextView? = null
    var loginButton: View? = null
    var portraitImage: ImageView? = null
    var expertNameText: TextView? = null
    var expertImage: ImageView? = null
    var authStatusText: TextView? = null
    var expertIdText: TextView? = null
    var expertPhoneText: TextView? = null
    var gotoAuthButton: View? = null
    var iconRight: TextView? = null
    var currentBalanceText: TextView? = null
    var todayMoneyText: TextView? = null
    var monthMoneyText: TextView? = null
    var rateText: TextView? = null
    var withdrawalButton: View? = null
    /**
     * Six slots each, indexed 0 to 5 in the same order as the item_action, iv_action and tv_action
     * ids bound in initView. The loop in initView writes the same index into all three arrays and
     * hands it to ServiceClickListener, so the three arrays and the label arrays must keep the
     * same length.
     */
    val actionItems = arrayOfNulls<View>(6)
    val actionIcons = arrayOfNulls<ImageView>(6)
    val actionTexts = arrayOfNulls<TextView>(6)
    var levelDetailLayout: View? = null
    var levelNameText: TextView? = null
    var levelScoreText: TextView? = null
    var levelDetailItems: LinearLayout? = null
    var serviceNumText: TextView? = null
    var orderUserNumText: TextView? = null
    var allHoursText: TextView? = null
    var monthHoursText: TextView? = null
    var callHoursText: TextView? = null
    var avgMinuteText: TextView? = null
    var avgMoneyText: TextView? = null
    var avgHouseMoneyText: TextView? = null
    var xinJiaBiText: TextView? = null
    var xinJiaBiHeightText: TextView? = null
    var orderWeightText: TextView? = null
    var answerWeightText: TextView? = null
    var replyWeightText: TextView? = null
    var responseRateText: TextView? = null
    var addOrderText: TextView? = null
    var addOrderHeightText: TextView? = null
    var geAnBiText: TextView? = null
    var longNumText: TextView? = null
    var rateValueText: TextView? = null
    var avgCoreText: TextView? = null
    var goodNumText: TextView? = null
    var articleManageButton: View? = null
    var videoManageButton: View? = null
    var proctorModeButton: View? = null
    var permissionRedPoint: View? = null
    /**
     * Holds the payload's data from the last render that got past the isFinishing check, and stays
     * null until then. openWebPage sends the user to login while it is null, and the edit-rate
     * button does nothing until it is set.
     */
    var expertInfo: UserInfo? = null
    var logoutDialog: ComposeDialog? = null
    /**
     * Reassigned from the payload's getListener() on every render, even when the activity is
     * finishing. The statistics and level blocks read it first and fall back to the payload's
     * listener.
     */
    var expertDetail: ExpertProfile? = null
    /**
     * Collects each loadServiceInfo subscription so onDestroy can dispose them together; under
     * RxJava, anything added after disposal is disposed immediately.
     */
    val disposables = CompositeDisposable()
    var mediumNumText: TextView? = null
    var badNumText: TextView? = null
    var averageResponseTimeText: TextView? = null
    var freeAnswerText: TextView? = null
    var articleNumText: TextView? = null
    var allViewText: TextView? = null
    var dayViewText: TextView? = null
    var fansText: TextView? = null
    var creditText: TextView? = null
    var revenueRecordsButton: View? = null
    var withdrawalRecordButton: View? = null
    var callRecordButton: View? = null
    var advancedSettingButton: View? = null
    var dataEditingButton: View? = null
    var internalListButton: View? = null
    var helpButton: View? = null

    /**
     * Pull-to-refresh reruns the same request that onResume sends.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) { loadServiceInfo() }

    /**
     * Load-more is switched off on the refresh layout in initView, so this callback has no work to
     * do.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {}

    /**
     * Does nothing when logged out, so the page keeps whatever it last showed. Errors end the
     * refresh marked as failed. The subscriber is added to disposables so onDestroy can
     * cancel a request still in flight.
     */
    fun loadServiceInfo() { if (!LoginSession.getInstance().isLoggedIn) return; GeiliApi.getInstance(); val map = RequestParams.create(); @Suppress("UNCHECKED_CAST") val flowable = GeiliApi.wrapFlowable(GeiliApi.apiService.getMineServiceInfo("https://api.service.example/cgibinv5/getMineServiceInfo", map)) as Flowable<UserInfo>; disposables.add(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ renderExpertInfo(it) }, { mRefreshLayout?.finishRefresh(false) })) }

    /**
     * Emits the logout event without suspending, clears the login session, then posts App.exitApp
     * on mHandler to run 600 ms later instead of exiting inside the click handler.
     */
    private fun logout() { FlowLaunchersKt.eventChannel.tryEmit(LogoutEvent(0L)); LoginSession.getInstance().logout(); mHandler.postDelayed({ App.exitApp() }, 600L) }

    /**
     * Returns early when the result or its data is null. No widget is touched once the activity is
     * finishing. The phone line uses the unbind text when the mobile is empty or the literal "0",
     * and a masked number otherwise; both forms include the day view count. Auth 1, 2 and 3 each
     * pick their own status string, and any other value uses status 0. The edit-rate button shows
     * only for auth 2. The balance prefers the listener's money and falls back to the payload's.
     */
    private fun renderExpertInfo(result: UserInfo?) { val info = result?.getData() ?: return; this.expertDetail = info.getListener(); if (isFinishing) return; this.expertInfo = info; resignBanner?.visibility = if (LoginSession.getInstance().isAgreementNeedResign()) View.VISIBLE else View.GONE; ImageLoadUtils.loadUserAvatar(portraitImage, info.getFaceJPG()); expertNameText?.text = if (!TextUtils.isEmpty(info.getNickname())) info.getNickname() else ""; expertIdText?.text = getString(R.string.friend_id, info.getUserId()); expertPhoneText?.visibility = View.VISIBLE; expertPhoneText?.text = if (TextUtils.isEmpty(info.getMobile()) || "0" == info.getMobile()) getString(R.string.mine_expert_day_view_unbind_phone, info.getDayView()) else getString(R.string.mine_expert_day_view, StringHelper.maskPhoneNumber(info.getMobile()), info.getDayView()); expertImage?.let { BadgeUtils.setLevelBadge(it, info.getListener()?.getLevel() ?: 0) }; expertImage?.visibility = View.VISIBLE; val i = info.getAuth(); gotoAuthButton?.visibility = View.GONE; authStatusText?.text = getString(when (i) { 1 -> R.string.mine_auth_status_1; 2 -> R.string.mine_auth_status_2; 3 -> R.string.mine_auth_status_3; else -> R.string.mine_auth_status_0 }); val profile = info.getListener(); currentBalanceText?.text = DataFormatUtil.formatDecimal(profile?.getMoney() ?: info.getMoney(), 2); todayMoneyText?.text = DataFormatUtil.formatDecimal(info.getTodayMoney().toString(), 2); monthMoneyText?.text = DataFormatUtil.formatDecimal(info.getMonthMoney().toString(), 2); rateText?.text = getString(R.string.service_current_rate_format, info.getListener()?.getRate() ?: "0"); editRateButton?.visibility = if (info.getAuth() == 2) View.VISIBLE else View.GONE; val serviceStats = expertDetail ?: info.getListener()
            serviceNumText?.text = StringHelper.formatCount((serviceStats?.getServiceNum() ?: 0).toLong())
            orderUserNumText?.text = StringHelper.formatCount((serviceStats?.getOrderusernums() ?: 0).toLong())
            allHoursText?.text = DataFormatUtil.formatDecimalDown((serviceStats?.getAllHours() ?: 0.0f).toString(), 0)
            monthHoursText?.text = DataFormatUtil.formatDecimalDown((serviceStats?.getMonthHours() ?: 0.0f).toString(), 0)
            callHoursText?.text = StringHelper.formatCount((serviceStats?.getCallhours() ?: 0).toLong())
            avgMinuteText?.text = DataFormatUtil.formatDecimalDown((serviceStats?.getAvgmin() ?: 0.0f).toString(), 0)
            // Counts go through formatCount and hours through formatDecimalDown with zero places.
            // A missing listener shows every figure as zero instead of leaving stale text.
            val avgMoney = serviceStats?.getAvgmoney() ?: 0
            avgMoneyText?.text = getString(R.string.company_element_cn, avgMoney)
            avgHouseMoneyText?.text = DataFormatUtil.formatDecimal(serviceStats?.getAvghousemoney() ?: "0", 2)
        // The localized percent sign is stripped before parsing. For example, "3.2%" becomes
        // "3.2", and a string that fails isNumeric counts as 0.0.
        val xinJiaBi = (serviceStats?.getXinjiabi() ?: "0%").replace(mContext.getString(R.string.company_percentage), "")
        val xinJiaBiValue = if (StringHelper.isNumeric(xinJiaBi)) xinJiaBi.toFloat().toDouble() else 0.0
        // Above 3.5 shows the better label on a red background, above 2.5 the plain label on blue,
        // and anything else hides the tag. Example: 3.2 gets the blue tag, 2.5 exactly hides it.
        xinJiaBiHeightText?.let { when { xinJiaBiValue > 3.5 -> { it.setText(R.string.expert_add_order_height_better); xinJiaBiHeightText?.setBackgroundResource(R.mipmap.bg_red); xinJiaBiHeightText?.visibility = View.VISIBLE }; xinJiaBiValue > 2.5 -> { it.setText(R.string.expert_add_order_height); xinJiaBiHeightText?.setBackgroundResource(R.mipmap.bg_blue); xinJiaBiHeightText?.visibility = View.VISIBLE }; else -> it.visibility = View.GONE } }
        // Shows the stripped value rounded down to one decimal place, so "3.27" displays as 3.2.
        xinJiaBiText?.text = DataFormatUtil.formatDecimalDown(xinJiaBi, 1)
        val orderStats = expertDetail ?: info.getListener()
        orderWeightText?.text = StringHelper.formatCount((orderStats?.getOrderWeight() ?: 0).toLong())
        answerWeightText?.text = StringHelper.formatCount((orderStats?.getAnswerWeight() ?: 0).toLong())
        replyWeightText?.text = StringHelper.formatCount((orderStats?.getImreplyweight() ?: 0).toLong())
        // The reply rate is formatted with zero decimals and a percent sign appended, so 87.6
        // shows as formatDecimal's zero-place result followed by "%".
        responseRateText?.text = DataFormatUtil.formatDecimal((orderStats?.getImreply() ?: 0.0f).toString(), 0) + "%"
        // Same stripping as the ratio above, but parsed straight to Double; a non-numeric value
        // counts as 0.0.
        val addOrder = (orderStats?.getAddOrder() ?: "0").replace(mContext.getString(R.string.company_percentage), "")
        val addOrderValue = if (StringHelper.isNumeric(addOrder)) addOrder.toDouble() else 0.0
        // Thresholds here are 45 and 35. Example: "40%" parses to 40.0 and gets the blue tag,
        // "50%" the red better tag, and "35%" hides it.
        addOrderHeightText?.let { when { addOrderValue > 45.0 -> { it.setText(R.string.expert_add_order_height_better); addOrderHeightText?.setBackgroundResource(R.mipmap.bg_red); addOrderHeightText?.visibility = View.VISIBLE }; addOrderValue > 35.0 -> { it.setText(R.string.expert_add_order_height); addOrderHeightText?.setBackgroundResource(R.mipmap.bg_blue); addOrderHeightText?.visibility = View.VISIBLE }; else -> it.visibility = View.GONE } }
        addOrderText?.text = DataFormatUtil.formatDecimalDown(addOrder, 0) + "%"
            // geanbi and rate are shown as the server's strings, with "0%" and "0" when the
            // listener is null.
            geAnBiText?.text = orderStats?.getGeanbi() ?: "0%"
            longNumText?.text = StringHelper.formatCount((orderStats?.getLongNum() ?: 0).toLong())
            rateValueText?.text = orderStats?.getRate() ?: "0"
            val commentStats = expertDetail ?: info.getListener()
            avgCoreText?.text = DataFormatUtil.formatDecimal(commentStats?.getAvgsCore() ?: "0", 2)
            goodNumText?.text = StringHelper.formatCount((commentStats?.getGoodnums() ?: 0).toLong())
            mediumNumText?.text = StringHelper.formatCount((commentStats?.getMiddelNums() ?: 0).toLong())
            badNumText?.text = StringHelper.formatCount((commentStats?.getBadNums() ?: 0).toLong())
            averageResponseTimeText?.text = StringHelper.formatCount((commentStats?.getImreplytime() ?: 0).toLong())
            freeAnswerText?.text = StringHelper.formatCount((commentStats?.getFreeAnswer() ?: 0).toLong())
            val contentStats = expertDetail ?: info.getListener()
            articleNumText?.text = StringHelper.formatCount((contentStats?.getArticlenum() ?: 0).toLong())
            allViewText?.text = StringHelper.formatCount((contentStats?.getAllview() ?: 0).toLong())
            // When there is no listener, the day view count falls back to the payload's own
            // getDayView.
            dayViewText?.text = StringHelper.formatCount((contentStats?.getDayview() ?: info.getDayView()).toLong())
            fansText?.text = StringHelper.formatCount((contentStats?.getFans() ?: 0).toLong())
            creditText?.text = StringHelper.formatCount((contentStats?.getCredit() ?: 0).toLong())
            // The level block appears only when level info exists and has at least one detail
            // item; otherwise the whole layout is hidden.
            val level = expertDetail?.getLevelInfo() ?: info.getListener()?.getLevelInfo()
            val items = level?.getDetailItems()
            if (level != null && items != null && items.isNotEmpty()) {
                levelDetailLayout?.visibility = View.VISIBLE
            // An empty or null level name falls back to the listener's level name, then to a fixed
            // label.
            levelNameText?.text = level.getLevelName()?.takeIf { it.isNotEmpty() } ?: info.getListener()?.getLevelName()?.takeIf { it.isNotEmpty() } ?: "未评定"
            levelScoreText?.text = level.getLevelScore().toString()
                // Rows are cleared first because this runs on every resume and refresh, and adding
                // without clearing would stack duplicate rows.
                levelDetailItems?.removeAllViews()
                val inflater = LayoutInflater.from(mContext)
                for (item in items) {
                    // Inflating against levelDetailItems with attach false gives the row that
                    // container's layout params. addView at the end of the loop attaches it.
                    val view = inflater.inflate(R.layout.mine_level_detail_item, levelDetailItems, false)
                    val tv_item_name = view.findViewById<TextView>(R.id.tv_item_name)
                    val tv_item_score = view.findViewById<TextView>(R.id.tv_item_score)
                    val pb_item = view.findViewById<ProgressBar>(R.id.pb_item)
                    tv_item_name.text = item.getName() ?: ""
                    // Score and base are parsed leniently, and anything unparseable counts as 0.
                    val score = item.getScore()?.toFloatOrNull() ?: 0f
                    val full = item.getBase()?.toFloatOrNull() ?: 0f
                    tv_item_score.text = "${item.getScore() ?: "0"} / ${item.getBase() ?: "0"}"
                    // Percent of base, clamped to 0 to 100. Example: score "7" over base "10"
                    // gives 70, score "12" over "10" gives 120 and is clamped to 100, and base "0"
                    // gives 0 with no division.
                    pb_item.progress = if (full > 0) (score / full * 100).toInt().coerceIn(0, 100) else 0
                    levelDetailItems?.addView(view)
                }
            } else {
                levelDetailLayout?.visibility = View.GONE
            }
        }

    /**
     * A logged-out tap finishes any LoginFirstActivity already on the stack before starting a new
     * one, so the login screen is not stacked twice. The expert flag is read as in initView and
     * must agree with it, because index i matches the label order set there. In expert mode, index
     * 3 reopens MainActivity on the answer tab with clear-top and single-top and finishes this
     * page. Index 5 opens the live room only if checkLivePermission passes. An index outside 0 to
     * 5 does nothing.
     */
    fun openServiceItem(i: Int) { if (!LoginSession.getInstance().isLoggedIn) { if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) ActivityStack.finishActivity(LoginFirstActivity::class.java); ActivityNavigator.start(LoginFirstActivity::class.java); return }; val expert = intent?.getBooleanExtra("MineRouter.force_counselor_view", true) != false; if (expert) { when (i) { 0 -> ActivityNavigator.start(OwnExpertOrderListActivity::class.java); 1 -> ExpertCallRecordListActivity.onStartActivity(); 2 -> ActivityNavigator.start(OwnExpertFensListActivity::class.java); 3 -> { startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.EXTRA_POSITION, MainActivity.TAB_ANSWER).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)); finish() }; 4 -> MyWbListActivity.onStartActivity(); 5 -> { if (PermissionUtils.checkLivePermission(mContext, true, true)) LiveRoomAnchorActivity.onStartActivity() } } } else { when (i) { 0 -> MyWbListActivity.onStartActivity(); 1 -> ActivityNavigator.start(MyQuestionListActivity::class.java); 2 -> ActivityNavigator.start(MyExpertFriendListActivity::class.java); 3 -> UserCallRecordListActivity.onStartActivity(); 4 -> MyOrderListActivity.onStartActivity(); 5 -> ActivityNavigator.start(MyFriendListActivity::class.java) } } }

    /**
     * ViewModelProvider(this) returns the same MineServiceViewModel for this activity across
     * configuration changes. The three observers are tied to the activity's lifecycle, so they
     * stop when it is destroyed.
     */
    override fun initPresenter() { super.initPresenter(); serviceViewModel = ViewModelProvider(this)[MineServiceViewModel::class.java].apply { serviceData.observe(this@MineServiceActivity) { _ -> }; updateData.observe(this@MineServiceActivity) { _ -> }; stateData.observe(this@MineServiceActivity) { _ -> } } }

    override fun initView() {
        // The refresh layout and list come from the activity's content view, and everything else
        // comes from the separately inflated header.
        setContentView(R.layout.mine_service_activity); mRefreshLayout = findViewById<View>(R.id.refreshLayout) as RefreshLayout?; serviceList = findViewById(R.id.rv_service)
        // Inflated with no parent, so it has no layout params until ServiceCellAdapter supplies
        // them.
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.mine_service_cell_root, null, false)
        // Inside this block findViewById resolves on headerView, not on the activity, which is why
        // the header's widgets can be found before the header is attached to the list.
        with(headerView) {
            fakeNavBar = findViewById(R.id.ll_fake_nav_bar); backButton = findViewById(R.id.bt_back_4); exitButton = findViewById(R.id.bt_expert_exit)
            previewHomeButton = findViewById(R.id.bt_preview_home); commodityManagementButton = findViewById(R.id.bt_commodity_management)
            editRateButton = findViewById(R.id.bt_edit_rate)
            // The banner's click listener is set here because it opens the re-sign flow, not the
            // shared onClick dispatch; its visibility is managed in onResume and renderExpertInfo.
            resignBanner = findViewById<TextView>(R.id.tv_agreement_resign_banner)?.apply { setOnClickListener { AgreementSignActivity.startResign(this@MineServiceActivity) } }
            loginButton = findViewById(R.id.bt_expert_login); portraitImage = findViewById(R.id.iv_expert_portrait); expertNameText = findViewById(R.id.tv_expert_name)
            expertImage = findViewById(R.id.iv_expert); authStatusText = findViewById(R.id.tv_auth_status); expertIdText = findViewById(R.id.tv_expert_id)
            expertPhoneText = findViewById(R.id.tv_expert_phone); gotoAuthButton = findViewById(R.id.bt_goto_auth); iconRight = findViewById(R.id.icon_right)
            currentBalanceText = findViewById(R.id.tv_current_balance_expert); todayMoneyText = findViewById(R.id.tv_expert_today_money); monthMoneyText = findViewById(R.id.tv_expert_month_money)
            rateText = findViewById(R.id.tv_expert_rate); withdrawalButton = findViewById(R.id.bt_withdrawal)
            // Fills the three six-slot arrays in parallel. A missing id leaves that slot null, and
            // the later loop skips it through the safe calls.
            listOf(R.id.item_action_0, R.id.item_action_1, R.id.item_action_2, R.id.item_action_3, R.id.item_action_4, R.id.item_action_5).forEachIndexed { i, id -> actionItems[i] = findViewById(id) }
            listOf(R.id.iv_action_0, R.id.iv_action_1, R.id.iv_action_2, R.id.iv_action_3, R.id.iv_action_4, R.id.iv_action_5).forEachIndexed { i, id -> actionIcons[i] = findViewById(id) }
            listOf(R.id.tv_action_0, R.id.tv_action_1, R.id.tv_action_2, R.id.tv_action_3, R.id.tv_action_4, R.id.tv_action_5).forEachIndexed { i, id -> actionTexts[i] = findViewById(id) }
            levelDetailLayout = findViewById(R.id.ll_level_detail); levelNameText = findViewById(R.id.tv_level_name); levelScoreText = findViewById(R.id.tv_level_score)
            levelDetailItems = findViewById(R.id.ll_level_detail_items)
            serviceNumText = findViewById(R.id.tv_expert_service_num); orderUserNumText = findViewById(R.id.tv_expert_order_user_num)
            allHoursText = findViewById(R.id.tv_expert_all_hours); monthHoursText = findViewById(R.id.tv_expert_month_hours); callHoursText = findViewById(R.id.tv_expert_call_hours)
            avgMinuteText = findViewById(R.id.tv_expert_avg_minute); avgMoneyText = findViewById(R.id.tv_expert_avg_money); avgHouseMoneyText = findViewById(R.id.tv_expert_avg_house_money)
            xinJiaBiText = findViewById(R.id.tv_expert_xin_jia_bi); xinJiaBiHeightText = findViewById(R.id.tv_xin_jia_bi_height); orderWeightText = findViewById(R.id.tv_expert_order_weight)
            answerWeightText = findViewById(R.id.tv_expert_answer_weight); replyWeightText = findViewById(R.id.tv_expert_reply_weighted); responseRateText = findViewById(R.id.tv_expert_response_rate)
            addOrderText = findViewById(R.id.tv_expert_add_order); addOrderHeightText = findViewById(R.id.tv_add_order_height); geAnBiText = findViewById(R.id.tv_expert_ge_an_bi)
            longNumText = findViewById(R.id.tv_expert_long_num); rateValueText = findViewById(R.id.tv_rate_value); avgCoreText = findViewById(R.id.tv_expert_avg_core)
            goodNumText = findViewById(R.id.tv_expert_good_num); mediumNumText = findViewById(R.id.tv_expert_medium_num); badNumText = findViewById(R.id.tv_expert_bad_num)
            averageResponseTimeText = findViewById(R.id.tv_expert_average_response_time); freeAnswerText = findViewById(R.id.tv_expert_free_answer); articleNumText = findViewById(R.id.tv_expert_articlenum)
            allViewText = findViewById(R.id.tv_expert_allview); dayViewText = findViewById(R.id.tv_expert_dayview); fansText = findViewById(R.id.tv_expert_fans); creditText = findViewById(R.id.tv_expert_credit)
            revenueRecordsButton = findViewById(R.id.bt_expert_revenue_records); withdrawalRecordButton = findViewById(R.id.bt_expert_withdrawal_record); callRecordButton = findViewById(R.id.bt_expert_call_record)
            advancedSettingButton = findViewById(R.id.bt_expert_advanced_setting); dataEditingButton = findViewById(R.id.bt_expert_data_editing); internalListButton = findViewById(R.id.bt_expert_internal_list)
            helpButton = findViewById(R.id.bt_expert_help); articleManageButton = findViewById(R.id.bt_expert_article_manage); videoManageButton = findViewById(R.id.bt_expert_video_manage)
            // The proctor button registers its listener in place; onClick routes it to
            // ProctorModeActivity.
            proctorModeButton = findViewById<View>(R.id.bt_expert_proctor_mode)?.apply { setOnClickListener(this@MineServiceActivity) }; permissionRedPoint = findViewById(R.id.mPermissionSetRedPointExpert)
        }
        // The back, exit and right-arrow texts render as glyphs from the icon font, so their text
        // is expected to be icon codes.
        IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mContext.assets).let { tf -> backButton?.typeface = tf; exitButton?.typeface = tf; iconRight?.typeface = tf }
        backButton?.setOnClickListener(this); exitButton?.setOnClickListener(this); previewHomeButton?.setOnClickListener(this)
        commodityManagementButton?.setOnClickListener(this); editRateButton?.setOnClickListener(this); portraitImage?.setOnClickListener(this)
        gotoAuthButton?.setOnClickListener(this); withdrawalButton?.setOnClickListener(this); serviceList?.layoutManager = LinearLayoutManager(mContext)
        // The adapter takes ownership of headerView. The refresh layout gets a header and footer
        // and this activity as listener, with load-more turned off.
        serviceList?.adapter = ServiceCellAdapter(headerView); mRefreshLayout?.let { setRefreshHeader(it); setRefreshFooter(it); it.setOnRefreshLoadMoreListener(this); it.setEnableLoadMore(false) }; setLoadingEnableCancel(false); setResumeRefresh(true)
        // getBooleanExtra defaults to true and a null intent also yields true, so only an explicit
        // false gives the ordinary-user layout.
        val expert = intent?.getBooleanExtra("MineRouter.force_counselor_view", true) != false
        // Edit rate stays hidden until renderExpertInfo sees auth 2. Commodity management is shown
        // only in expert mode.
        fakeNavBar?.visibility = View.VISIBLE; commodityManagementButton?.visibility = if (expert) View.VISIBLE else View.GONE; editRateButton?.visibility = View.GONE
        val circleText = R.string.mine_expert_circle_bt; val fansText = R.string.mine_expert_fans_bt
        // Each mode supplies six labels and six icons in tile order; the fans label is tile 2 for
        // experts and tile 5 for ordinary users.
        val (texts, icons) = if (expert) Pair(intArrayOf(R.string.mine_expert_order_bt, R.string.mine_expert_case_record_bt, fansText, R.string.mine_expert_answer_bt, circleText, R.string.mine_expert_live_bt), intArrayOf(R.mipmap.ic_expert_order, R.mipmap.ic_expert_case_record, R.mipmap.ic_expert_fans, R.mipmap.ic_expert_answer, R.mipmap.ic_expert_circle, R.mipmap.ic_expert_live)) else Pair(intArrayOf(circleText, R.string.mine_questions, R.string.mine_follow, R.string.mine_case_record, R.string.mine_order, fansText), intArrayOf(R.mipmap.ic_wb, R.mipmap.ic_questions, R.mipmap.ic_expert, R.mipmap.ic_case_record, R.mipmap.ic_order, R.mipmap.ic_friends))
        // The range 0..5 assumes both arrays hold exactly six entries; a shorter array would throw
        // here.
        for (i in 0..5) { actionTexts[i]?.setText(texts[i]); actionIcons[i]?.setImageResource(icons[i]); actionItems[i]?.setOnClickListener(ServiceClickListener(this, i)) }
        revenueRecordsButton?.setOnClickListener(this); withdrawalRecordButton?.setOnClickListener(this); callRecordButton?.setOnClickListener(this)
        advancedSettingButton?.setOnClickListener(this); dataEditingButton?.setOnClickListener(this); internalListButton?.setOnClickListener(this); helpButton?.setOnClickListener(this)
        articleManageButton?.setOnClickListener(this); videoManageButton?.setOnClickListener(this)
    }

    override fun getStatusColor() = mContext.resources.getColor(R.color.bar_color, theme)

    /**
     * u and t are string resource ids for the page address and title. A logged-out user, or one
     * with no loaded expertInfo, is sent to login the same way openServiceItem does it.
     */
    fun openWebPage(u: Int, t: Int) { if (!LoginSession.getInstance().isLoggedIn || expertInfo == null) { if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) ActivityStack.finishActivity(LoginFirstActivity::class.java); ActivityNavigator.start(LoginFirstActivity::class.java); return }; DeepLinkData().apply { applinkurl = getString(u); pagetitle = getString(t) }.let { JsWebActivity.startWeb(it, 1, true) } }

    /**
     * Dispatches by view id, and unmatched ids go to the base class. The logout dialog is built on
     * first use and then reused. The edit-rate branch does nothing until expertInfo is loaded; it
     * passes the current rate under OLD_STR_KEY with request code 0 and adds the read-URI grant
     * when requiresUriGrant() says so. The help page opens without a login check. Article and
     * video management use LoginRedirect instead of the finish-then-start login pattern.
     */
    override fun onClick(v: View) { if (v.id == R.id.bt_expert_exit) { if (logoutDialog == null) { logoutDialog = DialogFactory.create(mContext, mContext).apply { setTitleText(getString(R.string.logout_dialog_tips)); okListener = ComposeDialog.OkClickListener { logout() } } }; logoutDialog?.show() } else if (v.id == R.id.bt_back_4) back() else if (v.id == R.id.iv_expert_portrait) { if (!LoginSession.getInstance().isLoggedIn) { if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) ActivityStack.finishActivity(LoginFirstActivity::class.java); ActivityNavigator.start(LoginFirstActivity::class.java); return }; UserInfoEditActivity.onStartActivity() } else if (v.id == R.id.bt_goto_auth) ActivityNavigator.start(OwnExpertAuthActivity::class.java) else if (v.id == R.id.bt_preview_home) { if (!LoginSession.getInstance().isLoggedIn) { if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) ActivityStack.finishActivity(LoginFirstActivity::class.java); ActivityNavigator.start(LoginFirstActivity::class.java); return }; val uid = LoginSession.getInstance().getUserId(); val expert = intent?.getBooleanExtra("MineRouter.force_counselor_view", true) != false; if (expert) ExpertDetailListActivity.Launcher.start(0, arrayListOf(ExpertInfo(uid)), false) else ListenerDetailListActivity.Launcher.start(0, arrayListOf(BaseFriendEntity(uid))) } else if (v.id == R.id.bt_commodity_management) ActivityNavigator.start(OwnExpertProductListActivity::class.java) else if ((v.id == R.id.bt_edit_rate)) { val info = expertInfo; if (info != null) { val rate = info.getRate(); val rateIntent = Intent(this, EditRateActivity::class.java); if (AndroidVersion.requiresUriGrant()) rateIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); rateIntent.putExtra(EditRateActivity.OLD_STR_KEY, rate); startActivityForResult(rateIntent, 0) } } else if (v.id == R.id.bt_withdrawal) openWebPage(R.string.url_expert_add_cash, R.string.mine_expert_withdrawal_bt) else if (v.id == R.id.bt_expert_revenue_records) openWebPage(R.string.url_expert_bill, R.string.mine_expert_revenue_records_bt) else if (v.id == R.id.bt_expert_withdrawal_record) openWebPage(R.string.url_expert_withdrawal_record, R.string.mine_expert_withdrawal_record_bt) else if (v.id == R.id.bt_expert_call_record) openWebPage(R.string.url_expert_call_record, R.string.mine_expert_call_record_bt) else if (v.id == R.id.bt_expert_advanced_setting) ActivityNavigator.start(SettingActivity::class.java) else if (v.id == R.id.bt_expert_data_editing) { if (!LoginSession.getInstance().isLoggedIn) { if (ActivityStack.findActivity(LoginFirstActivity::class.java) != null) ActivityStack.finishActivity(LoginFirstActivity::class.java); ActivityNavigator.start(LoginFirstActivity::class.java); return }; ActivityNavigator.start(ListenerSettingActivity::class.java) } else if (v.id == R.id.bt_expert_internal_list) openWebPage(R.string.url_expert_ranking, R.string.mine_expert_internal_list_bt) else if (v.id == R.id.bt_expert_help) WebActivity.launchShare(DeepLinkData().apply { applinkurl = getString(R.string.url_expert_help_notes); pagetitle = getString(R.string.mine_help_expert_agreement) }) else if (v.id == R.id.bt_expert_article_manage) { if (!LoginSession.getInstance().isLoggedIn) { LoginFirstActivity.LoginRedirect.redirectToLogin(); return }; ActivityNavigator.start(ExpertArticleManagerListActivity::class.java) } else if (v.id == R.id.bt_expert_video_manage) { if (!LoginSession.getInstance().isLoggedIn) { LoginFirstActivity.LoginRedirect.redirectToLogin(); return }; ActivityNavigator.start(ExpertShotVideoManagerListActivity::class.java) } else if (v.id == R.id.bt_expert_proctor_mode) startActivity(Intent(this, ProctorModeActivity::class.java)) else super.onClick(v) }

    /**
     * A showing logout dialog is cancelled so it does not outlive the window, and pending requests
     * are disposed so renderExpertInfo will not run after destruction.
     */
    override fun onDestroy() { super.onDestroy(); logoutDialog?.takeIf { it.isShowing }?.cancel(); logoutDialog = null; disposables.dispose() }

    /**
     * Runs on every return to the page: the resign banner is rechecked and the data reloaded. The
     * permission red point reads IsShowPermissionPoint with a default of true and is also shown if
     * reading the preference throws.
     */
    override fun onResume() { super.onResume(); resignBanner?.visibility = if (LoginSession.getInstance().isAgreementNeedResign()) View.VISIBLE else View.GONE; loadServiceInfo(); permissionRedPoint?.let { view -> val prefs = PrefsCache.getInstance(); val show = try { prefs.prefs.getBoolean("IsShowPermissionPoint", true) } catch (e: Throwable) { true }; view.visibility = if (show) View.VISIBLE else View.GONE } }

    /**
     * Presents the single header view as the list's only row. Its text and images are written
     * straight through the activity's fields, not through binding.
     */
    class ServiceCellAdapter(val view: View) : RecyclerView.Adapter<ServiceCellAdapter.CellViewHolder>() {

        /**
         * A view can have only one parent, so detaching it here lets RecyclerView attach it. Since
         * the header is inflated with no parent, it normally arrives without layout params and
         * gets full width with wrapped height.
         */
        init {
            // 确保 view 从其可能的父容器中移除
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            // 可以设置 LayoutParams，如果需要的话
            if (view.layoutParams == null) {
                view.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }

        /**
         * Exactly one row, so only one view holder is ever needed for the shared header view.
         */
        override fun getItemCount() = 1

        class CellViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            /**
             * Returns a holder around the same instance every time; with a count of one,
             * RecyclerView creates it once.
             */
            return CellViewHolder(view)
        }

        /**
         * Left empty because renderExpertInfo updates the header's widgets directly.
         */
        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {

        }

    }
}
