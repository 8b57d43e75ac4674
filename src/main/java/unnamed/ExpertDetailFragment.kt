/*
 * Shows one expert's profile as a single scrolling list. A header carries the photo, status,
 * location and tags, and sections follow for services, evaluations, detail images, short videos,
 * articles and a post feed, with two tab bars kept in step to jump between them. The fragment
 * builds its views in initView, lets ExpertListViewModel load data on resume, and reacts to the
 * view model's LiveData through observers registered in onCreateView. User actions such as follow,
 * like, comment, purchase and paging become requests run on an I/O scheduler, observed on the main
 * thread and stored in the view model's disposables. Section views are inflated once, on demand,
 * and handed to ExpertDetailAdapter, whose rebuildItems redraws the list.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout
import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView
import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.live.utils.PermissionUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * Acts as the single listener for its own clicks, both tab bars, feed actions, follow and purchase
 * callbacks and pull-to-refresh, so every callback path reaches the same fields. Most view fields
 * stay null until initView or one of the init*Section methods fills them, which is why nearly
 * every use goes through a null check.
 */
class ExpertDetailFragment : androidx.fragment.app.h(), CommunityFeedAdapter.CommunityActionListener, TabLayout.d,
    FollowController.FollowListener, PurchaseDialog.PurchaseListener, RefreshListener, View.OnClickListener {

    @JvmField var addOrderIcon: ImageView? = null
    @JvmField var addOrderText: TextView? = null
    @JvmField var articleNumText: TextView? = null
    @JvmField var avgHouseMoneyText: TextView? = null
    @JvmField var avgMoneyText: TextView? = null
    @JvmField var avgScoreBar: RatingBar? = null
    @JvmField var avgScoreText: TextView? = null
    @JvmField var backButton: TextView? = null
    @JvmField var badEvaluateButton: TextView? = null
    @JvmField var bigEvaluateButton: TextView? = null
    @JvmField var blackText: TextView? = null
    @JvmField var blackTipLayout: LinearLayout? = null
    @JvmField var blackTipText: TextView? = null
    @JvmField var blockText: TextView? = null
    @JvmField var callButton: TextView? = null
    @JvmField var callDialog: VoiceCallDialog? = null
    @JvmField var callHoursText: TextView? = null
    @JvmField var callNowButton: TextView? = null
    @JvmField var certifiedAdapter: CertifiedTagAdapter? = null
    @JvmField var certifiedImage: ImageView? = null
    @JvmField var certifiedTagLayout: TagFlowLayout? = null
    @JvmField var certifiedTipText: TextView? = null
    @JvmField var certifiedTrainingLayout: LinearLayout? = null
    @JvmField var certifiedTrainingMoreButton: TextView? = null
    @JvmField var certifiedTrainingMoreIcon: TextView? = null
    @JvmField var confirmDialog: AlertDialog2? = null
    @JvmField var creditText: TextView? = null
    @JvmField var deleteAiCaseText: TextView? = null
    @JvmField var detailAdapter: ExpertDetailAdapter? = null
    @JvmField var detailContentText: TextView? = null
    @JvmField var detailEmptyLayout: LinearLayout? = null
    @JvmField var detailHelper: DetailHelper? = null
    @JvmField var detailLayout: RelativeLayout? = null
    @JvmField var detailRecyclerView: RecyclerView? = null
    @JvmField var detailSectionView: View? = null
    @JvmField var detailText: TextView? = null
    @JvmField var eduBadgeView: View? = null
    @JvmField var eduDisplayText: TextView? = null
    @JvmField var eduSchoolTagText: TextView? = null
    @JvmField var evaluateAdapter: EvaluateAdapter? = null
    @JvmField var evaluateEmptyLayout: LinearLayout? = null
    @JvmField var evaluateHeaderView: View? = null
    @JvmField var evaluateLayout: RelativeLayout? = null
    @JvmField var evaluateList: RecyclerView? = null
    @JvmField var expert: ExpertInfo? = null
    @JvmField var expertHelper: ExpertHelper? = null
    @JvmField var externalPlatText: TextView? = null
    @JvmField var fansText: TextView? = null
    @JvmField var followController: FollowController? = null
    @JvmField var freeAnswerText: TextView? = null
    @JvmField var geAnBiText: TextView? = null
    @JvmField var goodEvaluateButton: TextView? = null
    @JvmField var hasEvaluateButton: TextView? = null
    @JvmField var headerHeight: Int = 0
    @JvmField var headerView: View? = null
    @JvmField var hintDialog: AlertDialog2? = null
    @JvmField var hostActivity: FragmentActivity? = null
    @JvmField var idAgeText: TextView? = null
    @JvmField var inputEdit: EditText? = null
    @JvmField var layoutManager: CustomLinearLayoutManager? = null
    @JvmField var liveAnimImage: ImageView? = null
    @JvmField var liveTopLayout: LinearLayout? = null
    @JvmField var liveVideoIcon: TextView? = null
    @JvmField var liveVideoLayout: LinearLayout? = null
    @JvmField var locationIconText: TextView? = null
    @JvmField var locationText: TextView? = null
    @JvmField var longEvaluateButton: TextView? = null
    @JvmField var longNumText: TextView? = null
    @JvmField var mainTabLayout: TabLayout? = null
    @JvmField var middleEvaluateButton: TextView? = null
    @JvmField var moreButton: ImageView? = null
    @JvmField var morePopup: PopupWindow? = null
    @JvmField var nameText: TextView? = null
    /**
     * Starts true so the first onResume loads data. It is set again before leaving for the order
     * list or chat, and after a confirmed purchase, so that coming back triggers another loadData.
     * onResume clears it as soon as it has asked for a load.
     */
    @JvmField var needsRefresh: Boolean = true
    @JvmField var notNotifyText: TextView? = null
    @JvmField var orderEmptyLayout: LinearLayout? = null
    @JvmField var orderEmptyView: View? = null
    @JvmField var pendingFlag: Boolean = false
    /**
     * Set by rebuildTabs and cleared when f handles a tab selection that is not suppressed.
     */
    @JvmField var pendingTab: Boolean = false
    @JvmField var pendingTitle: String? = null
    @JvmField var photoCountText: TextView? = null
    @JvmField var photoImage: ImageView? = null
    @JvmField var placeholderIconText: TextView? = null
    @JvmField var placeholderText: TextView? = null
    @JvmField var priceText: TextView? = null
    @JvmField var privateChatButton: TextView? = null
    /**
     * The full service list; refreshPreviewList only ever hands its first six entries to the
     * adapters.
     */
    @JvmField val productItems: ArrayList<Any?> = ArrayList()
    @JvmField var purchaseDialog: PurchaseDialog? = null
    @JvmField var rateText: TextView? = null
    @JvmField var refreshLayout: SmartRefreshApi? = null
    @JvmField var rollPagerAdapter: BannerAdapter? = null
    @JvmField var rollPagerView: RollPagerView? = null
    /**
     * Kept across onCreateView calls. A second call detaches and reuses this view instead of
     * inflating a new one, so initView can run more than once on the same views.
     */
    @JvmField var rootView: View? = null
    /**
     * Extra distance, on top of the status bar height, that is subtracted when the purchase button
     * scrolls the list to the service section.
     */
    @JvmField var scrollOffset: Int = 0
    /**
     * Read from the ARG_IS_SCROLL_PRODUCT argument; while it is true, each onResume posts a scroll
     * to the products.
     */
    @JvmField var scrollToProduct: Boolean = false
    @JvmField var seeMoreEvaluateLayout: LinearLayout? = null
    @JvmField var seeMoreEvaluateText: TextView? = null
    @JvmField var seeMoreIcon: TextView? = null
    /**
     * Position recorded by rebuildTabs, which always finishes by setting it back to 0.
     */
    @JvmField var selectedTabIndex: Int = 0
    @JvmField var serviceNumText: TextView? = null
    @JvmField var shareButton: ImageView? = null
    @JvmField var shareDialog: ShareDialog? = null
    @JvmField var shotVideoAdapter: ShotVideoHomeAdapter? = null
    @JvmField var shotVideoEmptyLayout: LinearLayout? = null
    @JvmField var shotVideoLayout: RelativeLayout? = null
    @JvmField var shotVideoMoreButton: TextView? = null
    @JvmField var shotVideoMoreIcon: TextView? = null
    @JvmField var specialtyAdapter: SpecialtyTagAdapter? = null
    @JvmField var specialtyLayout: LinearLayout? = null
    @JvmField var specialtyTagAdapter: SpecialtyTagAdapter2? = null
    @JvmField var specialtyTagLayout: TagFlowLayout? = null
    @JvmField var specialtyTagLayout2: TagFlowLayout? = null
    @JvmField var statusImage: ImageView? = null
    @JvmField var statusText: TextView? = null
    @JvmField var summaryText: TextView? = null
    /**
     * Starts true so f ignores selections made while the tabs are first built. rebuildTabs raises
     * it during its own rebuild and lowers it afterwards.
     */
    @JvmField var suppressTabCallback: Boolean = true
    @JvmField var tabLayoutHeader: TabLayout? = null
    /**
     * Six titles in a fixed order. The first three always appear, while indices 3, 4 and 5 are
     * added only when hasVideoTab, hasServiceTab and hasExtraTabs return true. The strings are
     * read from App.instance while the fragment is being constructed, so the app instance must
     * exist before this fragment is created.
     */
    @JvmField val tabTitles: Array<String> = arrayOf(
        App.instance.getResources().getString(R.string.expert_detail_tab_service_list),
        App.instance.getResources().getString(R.string.expert_detail_tab_service_evaluate),
        App.instance.getResources().getString(R.string.expert_detail_tab_detail),
        App.instance.getResources().getString(R.string.expert_detail_tab_video),
        App.instance.getResources().getString(R.string.expert_detail_tab_article),
        App.instance.getResources().getString(R.string.expert_detail_tab_wb)
    )
    @JvmField var tabViewTop: TabLayout? = null
    @JvmField var tipDialog: AlertDialog2? = null
    @JvmField var toppingIcon: TextView? = null
    @JvmField var toppingLayout: LinearLayout? = null
    @JvmField var topLayout: RelativeLayout? = null
    @JvmField var videoSectionView: View? = null
    @JvmField var viewModel: ExpertListViewModel? = null
    @JvmField var warnDialog: AlertDialog2? = null
    @JvmField var wbController: CommunityFeedAdapter? = null
    @JvmField var wbLayout: RelativeLayout? = null
    @JvmField var wbList: RecyclerView? = null
    @JvmField var wbSectionView: View? = null
    @JvmField var xinJiaBiIcon: ImageView? = null
    @JvmField var xinJiaBiText: TextView? = null
    @JvmField var zanButton: ImageView? = null

    companion object {
        const val DEFAULT_TAB_INDEX: Int = 0

        /**
         * Does nothing when the popup's notify switch has not been inflated or the host activity
         * is unknown. Otherwise the update is posted to that view's message queue rather than
         * applied at once, so it runs on the main thread after any pending work.
         */
        @JvmStatic
        fun setNotifyState(fragment: ExpertDetailFragment, notify: Boolean) {
            val view = fragment.notNotifyText
            if (view != null) {
                val activity = fragment.hostActivity
                if (activity != null) {
                    view.post(NotifyStateRunnable(notify, fragment, view, activity))
                }
            }
        }
    }

    /**
     * Binds every header and root view, sets up the adapters, tabs, refresh layout and
     * more-options popup, then fills the header from expert if it is already known. Because the
     * root view may be reused, this method must cope with running again on views it has set up
     * before. The early return when the activity is gone leaves all fields as they were.
     */
    final fun initView(view: View) {
        AppLogger.debug("initView isAdded:" + isAdded())
        if (!isActivityAlive()) return
        val activity = hostActivity ?: return

        // Inflated against the list so it gets the list's layout parameters, but not attached to
        // it; the adapter receives this view and places it as the list's header.
        headerView = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_header, view.findViewById<RecyclerView>(R.id.rv_expert_detail), false)

        // Built in code rather than from a layout and stored as both mainTabLayout and
        // tabLayoutHeader. The adapter receives it so it scrolls with the list, while tabViewTop
        // comes from the root layout.
        val tabLayout = TabLayout(activity)
        tabLayout.layoutParams = RecyclerView.r(-1, -2)
        tabLayout.setBackgroundResource(R.drawable.bg_white_top_r_20)
        tabLayout.setTabIndicatorFullWidth(false)
        tabLayout.setSelectedTabIndicatorColor(activity.getColor(R.color.main_color))
        tabLayout.setTabMode(1)
        mainTabLayout = tabLayout

        tabLayoutHeader = tabLayout
        val header = headerView ?: return
        topLayout = header.findViewById(R.id.rl_top_layout)
        photoImage = header.findViewById(R.id.iv_photo)
        backButton = header.findViewById(R.id.bt_back_expert)
        zanButton = header.findViewById(R.id.bt_zan)
        moreButton = header.findViewById(R.id.bt_more)
        shareButton = header.findViewById(R.id.bt_share)
        nameText = header.findViewById(R.id.tv_name)
        statusImage = header.findViewById(R.id.iv_status)
        statusText = header.findViewById(R.id.tv_status)
        idAgeText = header.findViewById(R.id.tv_id_age)
        eduBadgeView = header.findViewById(R.id.ll_edu_badge)
        eduDisplayText = header.findViewById(R.id.tv_edu_display)
        eduSchoolTagText = header.findViewById(R.id.tv_edu_school_tag)
        locationIconText = header.findViewById(R.id.iv_location)
        locationText = header.findViewById(R.id.tv_location)
        longNumText = header.findViewById(R.id.tv_expert_long_num)
        avgHouseMoneyText = header.findViewById(R.id.tv_avg_house_money)
        summaryText = header.findViewById(R.id.tv_expert_detail_summary)
        addOrderText = header.findViewById(R.id.tv_expert_add_order)
        addOrderIcon = header.findViewById(R.id.tv_add_order_height)
        xinJiaBiText = header.findViewById(R.id.tv_expert_xin_jia_bi)
        xinJiaBiIcon = header.findViewById(R.id.tv_xin_jia_bi_height)
        serviceNumText = header.findViewById(R.id.tv_expert_service_num)
        avgMoneyText = header.findViewById(R.id.tv_expert_avg_house_money)
        rateText = header.findViewById(R.id.tv_expert_detail_rate)
        callHoursText = header.findViewById(R.id.tv_expert_call_hours)
        freeAnswerText = header.findViewById(R.id.tv_expert_free_answer)
        geAnBiText = header.findViewById(R.id.tv_expert_detail_ge_an_bi)
        creditText = header.findViewById(R.id.tv_expert_detail_credit)
        articleNumText = header.findViewById(R.id.tv_expert_detail_article_num)
        fansText = header.findViewById(R.id.tv_expert_detail_fans)
        detailText = header.findViewById(R.id.tv_specialty)
        specialtyLayout = header.findViewById(R.id.ll_specialty)
        specialtyTagLayout = header.findViewById(R.id.rv_tag)
        specialtyTagLayout2 = header.findViewById(R.id.fl_specialty)
        liveTopLayout = header.findViewById(R.id.ll_live_top)
        liveVideoLayout = header.findViewById(R.id.ll_live_video)
        liveAnimImage = header.findViewById(R.id.ic_live_ani)
        liveVideoIcon = header.findViewById(R.id.iv_live_video)
        certifiedTrainingMoreButton = header.findViewById(R.id.bt_certified_training_more)
        certifiedTrainingMoreIcon = header.findViewById(R.id.ic_certified_training_more)
        certifiedTipText = header.findViewById(R.id.tv_certified_training_tip)
        certifiedTrainingLayout = header.findViewById(R.id.ll_certified_training)
        certifiedTagLayout = header.findViewById(R.id.fl_certified_training)
        externalPlatText = header.findViewById(R.id.mTvExternalPlat)
        certifiedImage = header.findViewById(R.id.iv_certified)

        RelativeLayout(activity)
        RelativeLayout(activity)
        LinearLayout(activity)
        RecyclerView(activity)
        LinearLayout(activity)
        placeholderText = TextView(activity)
        TextView(activity)
        TextView(activity)
        placeholderIconText = TextView(activity)

        // From here on, views are looked up in the root layout, not in the header.
        toppingLayout = view.findViewById(R.id.bt_topping)
        toppingIcon = view.findViewById(R.id.iv_topping)
        toppingIcon?.setTypeface(FontUtils.getIconTypeface())
        callButton = view.findViewById(R.id.bt_call)
        privateChatButton = view.findViewById(R.id.bt_private_chat)
        tabViewTop = view.findViewById(R.id.tb_expert_top)
        blackTipText = view.findViewById(R.id.tv_black_tip)
        blackTipLayout = view.findViewById(R.id.ll_black_tip)
        val blackIcon = view.findViewById<ImageView>(R.id.iv_black_tip)
        blackIcon.setColorFilter(Color.parseColor("#E93C3C"))
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as SmartRefreshApi?
        detailRecyclerView = view.findViewById(R.id.rv_expert_detail)

        backButton?.setOnClickListener(this)
        zanButton?.setOnClickListener(this)
        moreButton?.setOnClickListener(this)
        shareButton?.setOnClickListener(this)
        toppingLayout?.setOnClickListener(this)
        callButton?.setOnClickListener(this)
        privateChatButton?.setOnClickListener(this)
        liveTopLayout?.setOnClickListener(this)
        certifiedTrainingMoreButton?.setOnClickListener(this)
        // These four buttons start disabled; this method itself never enables them again.
        zanButton?.isEnabled = false
        moreButton?.isEnabled = false
        shareButton?.isEnabled = false
        privateChatButton?.isEnabled = false

        // The tag adapters start empty and are filled when the expert's data is bound.
        val tagAdapter = SpecialtyTagAdapter(activity, ArrayList())
        specialtyAdapter = tagAdapter
        specialtyTagLayout?.setAdapter(tagAdapter)
        val tagAdapter2 = SpecialtyTagAdapter2(activity, ArrayList())
        specialtyTagAdapter = tagAdapter2
        specialtyTagLayout2?.setAdapter(tagAdapter2)
        val certAdapter = CertifiedTagAdapter(activity, ArrayList())
        certifiedAdapter = certAdapter
        certifiedTagLayout?.setAdapter(certAdapter)
        // Returning true reports the tag click as handled.
        certifiedTagLayout?.setOnTagClickListener { _, position, _ -> onCertifiedTagClick(position); true }
        val videoAdapter = ShotVideoHomeAdapter(activity)
        videoAdapter.setOnItemClickListener(ShotVideoItemClick(videoAdapter, 0))
        shotVideoAdapter = videoAdapter

        // Both bars must exist. They receive the same titles in the same order, so a given
        // position names the same section in each bar.
        mainTabLayout?.let { main ->
            tabViewTop?.let { top ->
                top.setTabMode(1)
                main.setTabMode(1)
                top.setHorizontalFadingEdgeEnabled(false)
                main.setHorizontalFadingEdgeEnabled(false)

                // Example: an expert with videos and articles but an empty feed gets the titles at
                // indices 0, 1, 2, 3 and 4, which gives five tabs in each bar.
                val titles = ArrayList<String>()
                titles.add(tabTitles[0])
                titles.add(tabTitles[1])
                titles.add(tabTitles[2])
                if (hasVideoTab()) titles.add(tabTitles[3])
                if (hasServiceTab()) titles.add(tabTitles[4])
                if (hasExtraTabs()) titles.add(tabTitles[5])
                main.l()
                top.l()
                for (title in titles) {
                    val mainTab = main.j()
                    mainTab.b(title)
                    main.b(mainTab)
                    val topTab = top.j()
                    topTab.b(title)
                    top.b(topTab)
                }
                // The fragment is passed to a on both bars. Then a is called on tab 0 of each bar,
                // but only when that bar has any tabs.
                main.a(this)
                top.a(this)
                if (main.tabCount > 0) {
                    val g1 = main.i(0)
                    g1?.a()
                }
                if (top.tabCount > 0) {
                    val g1 = top.i(0)
                    g1?.a()
                }
            }
        }

        // The feed, evaluation, follow and detail adapters are created only when a host activity
        // is known.
        val act = hostActivity ?: return
        val feedAdapter = CommunityFeedAdapter()
        wbController = feedAdapter
        feedAdapter.itemListener = this
        feedAdapter.feedCallback = CommunityFeedCallback(feedAdapter, this)
        evaluateAdapter = EvaluateAdapter(act, null)
        val follow = FollowController(act, null)
        follow.listener = this
        followController = follow
        expertHelper = ExpertHelper(act)
        val adapter = ExpertDetailAdapter(act)
        detailAdapter = adapter
        // The adapter receives the header, the in-list tab bar, the callbacks, and any section
        // views already inflated by earlier calls. Sections inflated later attach themselves
        // through their own init methods.
        adapter.headerView = headerView
        adapter.tabLayout = tabLayoutHeader
        adapter.footerListener = DetailFooterListener(this)
        adapter.headerPresenter = ScrollCallback(this, 2)
        adapter.commentPresenter = DetailPresenterCallback(this)
        detailSectionView?.let { adapter.detailSectionView = it }
        evaluateHeaderView?.let { adapter.evaluateSectionView = it }
        videoSectionView?.let { adapter.videoSectionView = it }
        wbSectionView?.let { adapter.wbSectionView = it }
        orderEmptyView?.let { adapter.orderEmptySectionView = it }

        val manager = CustomLinearLayoutManager(act)
        layoutManager = manager
        detailRecyclerView?.layoutManager = manager
        detailRecyclerView?.adapter = adapter
        // clipToPadding is turned off and 20dp of bottom padding is added, so the last row can
        // scroll up into the padding instead of being cut off at it.
        detailRecyclerView?.setClipToPadding(false)
        detailRecyclerView?.setPadding(0, 0, 0, DensityUtil.dp2px(act, 20f))
        detailRecyclerView?.setItemViewCacheSize(4)
        val spacing = DensityUtil.dp2px(act, 8f)
        // Guarded by the decoration count because the recycler view survives when the root view is
        // reused. Without this check, a second initView would add a second decoration and a second
        // scroll listener.
        if (detailRecyclerView?.itemDecorationCount == 0) {
            detailRecyclerView?.addItemDecoration(SectionDecoration(this, spacing))
            detailRecyclerView?.addOnScrollListener(DetailScrollListener(this))
        }
        // Rebuilt only after every part is wired, so the first layout already contains the header
        // and the tab bar.
        adapter.rebuildItems()

        val refresh = refreshLayout
        if (refresh != null) {
            // The refresh footer is sized to the screen width and 40dp high.
            refresh.setRefreshFooter(DataHolderFooter(App.instance), ScreenUtil2.getScreenWidth(), DensityUtil.dp2px(App.instance, 40f))
            val smartLayout = refresh as SmartRefreshLayout
            smartLayout.f = 200

            val header2 = RefreshHeaderUnit(App.instance)
            header2.spinnerStyle = RefreshSpinnerStyle.FIXED
            header2.setAccentColor(App.instance.getResources().getColor(R.color.main_color))
            // The refresh header is sized to the screen width and 30dp high. Its context falls
            // back to the application when the host activity is null.
            val refreshWidth = ScreenUtil2.getScreenWidth()
            val ctx1: Context? = hostActivity
            val context = ctx1?.getApplicationContext() ?: App.instance
            smartLayout.c(header2, refreshWidth, DensityUtil.dp2px(context, 30f))
            smartLayout.b(this)
        }

        // Posted so that it runs after the tab bar has been laid out.
        mainTabLayout?.post(ExpertDetailInitRunnable(this))

        val ctx = hostActivity ?: return
        // Negative two is the wrap-content size, used for both width and height.
        val popup = PopupWindow(getActivity())
        morePopup = popup
        popup.width = -2
        popup.height = -2
        val moreView = View.inflate(ctx, R.layout.layout_expert_detail_more_dialog, null)
        blockText = moreView.findViewById(R.id.iv_block)
        blackText = moreView.findViewById(R.id.iv_black)
        notNotifyText = moreView.findViewById(R.id.iv_not_notify)

        val popupLine = moreView.findViewById<View>(R.id.v_line_3)
        val deleteLayout = moreView.findViewById<LinearLayout>(R.id.bt_delete_ai_case)
        deleteAiCaseText = moreView.findViewById(R.id.iv_delete_ai_case)

        // The delete row and its divider are always shown.
        deleteLayout.visibility = View.VISIBLE
        popupLine.visibility = View.VISIBLE

        popup.contentView = moreView
        // A transparent background with outside touch enabled lets a tap outside the popup close
        // it.
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isOutsideTouchable = true
        moreView.findViewById<View>(R.id.bt_black).setOnClickListener(BlackClickListener(this))
        moreView.findViewById<View>(R.id.bt_block).setOnClickListener(BlockClickListener(this))
        moreView.findViewById<View>(R.id.bt_not_notify).setOnClickListener(NotNotifyClickListener(this))
        deleteLayout.setOnClickListener(DeleteAiCaseClickListener(this, 0))

        // Runs only when expert is already set, for example from the arguments. The return
        // statements inside this block leave initView itself, not just the block.
        expert?.let { e ->
            val photo = photoImage ?: return
            if (!isAdded() || getActivity() == null || hostActivity == null) return
            // The photo is 7/9 as tall as the screen is wide; for example, a screen 1080 px wide
            // gives a photo 840 px tall.
            val photoHeight = ScreenUtil2.getScreenWidth() * 7 / 9
            photo.layoutParams = RelativeLayout.LayoutParams(-1, photoHeight)
            // The portrait image is preferred and the face image is the fallback. With neither
            // URL, the view keeps whatever image it already has.
            if (!TextUtils.isEmpty(e.getXingXiangJpgUrl())) {
                ImageLoadUtils.loadImage(photo, e.getXingXiangJpgUrl())
            } else if (!TextUtils.isEmpty(e.getFaceJpgUrl())) {
                ImageLoadUtils.loadImage(photo, e.getFaceJpgUrl())
            }

            if (!TextUtils.isEmpty(e.getNickname())) {
                nameText?.setText(e.getNickname())
            }

            setGuanZhu(e.isFollowed())

            val certView = certifiedImage
            if (certView != null) {
                val certParams = certView.layoutParams as RelativeLayout.LayoutParams
                // The badge is shown only for authorized experts whose level is 1 to 10. Otherwise
                // its width is set to 0 and it is hidden, so it takes up no space.
                if (e.isAuth() && e.getLevel() in 1..10) {
                    certParams.width = -2
                    certView.visibility = View.VISIBLE
                    ImageUtils.setLevelIcon(certView, e.getLevel())
                } else {
                    certParams.width = 0
                    certView.visibility = View.GONE
                }
                certView.layoutParams = certParams
            }

            // Status 1 and status 2 each show their own icon and state label. Status 3 hides both
            // views but keeps their space. Any other value shows the offline icon with the last
            // login time, or the logged-out label when that time is empty.
            val onlineStatus = e.getOnlineStatus()
            val statusImg = statusImage
            if (onlineStatus == 1) {
                statusImg?.visibility = View.VISIBLE
                statusText?.visibility = View.VISIBLE
                statusImage?.setImageResource(R.mipmap.ic_status_ing)
                statusText?.let { TextStyler.setStateText(App.instance, R.string.user_state_login, it) }
            } else if (onlineStatus == 2) {
                statusImg?.visibility = View.VISIBLE
                statusText?.visibility = View.VISIBLE
                statusText?.let { TextStyler.setStateText(App.instance, R.string.user_state_call_ing, it) }
                statusImage?.setImageResource(R.mipmap.ic_status_call)
            } else if (onlineStatus == 3) {
                statusImg?.visibility = View.INVISIBLE
                statusText?.visibility = View.INVISIBLE
            } else {
                statusImg?.visibility = View.VISIBLE
                statusText?.visibility = View.VISIBLE
                statusImage?.setImageResource(R.mipmap.ic_status_offline)
                statusText?.text = if (!TextUtils.isEmpty(e.getLoginTime()))
                    e.getLoginTime()
                else
                    App.instance.getResources().getString(R.string.user_state_logout)
            }

            // city is shown only when the expert allows it, otherwise the province
            val placeText = if (e.getShowLoc() != 0 && !TextUtils.isEmpty(e.getCity())) {
                e.getCity()
            } else if (!TextUtils.isEmpty(e.getProvince())) {
                e.getProvince()
            } else {
                ""
            }
            // The location icon is shown for a non-empty place but is never hidden here, while the
            // location text is always set, possibly to an empty string.
            if (!TextUtils.isEmpty(placeText)) {
                locationIconText?.visibility = View.VISIBLE
            }
            locationText?.setText(placeText)
            if (!TextUtils.isEmpty(e.getBasePrice())) {
                avgHouseMoneyText?.setText(e.getBasePrice())
            }

            val tags = e.getTags()
            if (tags != null && !tags.isEmpty() && specialtyAdapter != null) {
                // At most nine tags are shown; for example, twelve tags give the first nine.
                val display = if (tags.size > 9) tags.subList(0, 9) else ArrayList(tags)
                specialtyAdapter?.updateData(display)
                specialtyTagLayout?.visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(e.getRate())) {
                rateText?.setText(getString(R.string.company_element_cn, e.getRate()))
            }
            fansText?.setText(StringHelper.formatCount(e.getFans()))
            serviceNumText?.setText(StringHelper.formatCount(e.getServiceNum()))

            // A non-empty specialty list wins and ends initView at this point. The plain specialty
            // text is used only when the list is null or empty. When both are empty, the section
            // stays as the layout left it.
            val specialties = e.getSpecialtyList()
            if (specialties != null && !specialties.isEmpty()) {
                specialtyTagAdapter?.updateData(specialties)
                specialtyLayout?.visibility = View.VISIBLE
                specialtyTagLayout2?.visibility = View.VISIBLE
                detailText?.visibility = View.GONE
                return
            }
            if (!TextUtils.isEmpty(e.getSpecialty())) {
                detailText?.setText(e.getSpecialty())
                specialtyLayout?.visibility = View.VISIBLE
                specialtyTagLayout2?.visibility = View.GONE
                detailText?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Logs the reselection and forwards it to f, so a reselected tab goes through the same path as
     * a new selection.
     */
    override fun o(g1: TabLayout.g) {
        AppLogger.debug("onTabReselected")
        f(g1)
    }

    /**
     * Only logs; a tab being unselected needs no work.
     */
    override fun k(g1: TabLayout.g) {
        AppLogger.debug("onTabUnselected")
    }

    /**
     * Rebuilds both bars from the current expert data, keeping the selected tab when possible,
     * while tab callbacks are ignored. Nothing is rebuilt when either bar or expert is null, but
     * the reset to index 0 and pendingTab at the end still run.
     */
    final fun rebuildTabs() {
        suppressTabCallback = true
        val main = mainTabLayout
        val top = tabViewTop
        if (main != null && top != null && expert != null) {
            var selectedPosition = main.selectedTabPosition
            // The current title is captured before the bars are cleared, because positions may
            // shift once optional tabs appear or disappear.
            val currentTitle = if (selectedPosition >= 0 && selectedPosition < main.tabCount) {
                main.i(selectedPosition)?.a?.toString() ?: ""
            } else {
                ""
            }
            val titles = ArrayList<String>()
            titles.addAll(tabTitles.asList().subList(0, 3))
            if (hasVideoTab()) titles.add(tabTitles[3])
            if (hasServiceTab()) titles.add(tabTitles[4])
            if (hasExtraTabs()) titles.add(tabTitles[5])

            main.l()
            top.l()
            for (title in titles) {
                val mainTab = main.j()
                mainTab.b(title)
                main.b(mainTab)
                val topTab = top.j()
                topTab.b(title)
                top.b(topTab)
            }

            // keep the previously selected tab when its title still exists
            var index = -1
            for (i in titles.indices) {
                if (titles[i] == currentTitle) {
                    index = i
                    break
                }
            }
            // Three cases are handled. If the old title still exists, its new index is used. If it
            // is gone and the old position is past the new end, the result is -1 and then 0. If it
            // is gone but the old position still fits, that position is kept. Example: position 5
            // of six tabs, with that title removed and five tabs left, becomes 0, while position 4
            // would stay 4.
            if (index != -1 || selectedPosition >= titles.size) {
                selectedPosition = index
            }
            if (selectedPosition == -1) selectedPosition = 0
            main.i(selectedPosition)?.a()
            top.i(selectedPosition)?.a()
            selectedTabIndex = selectedPosition
        }
        suppressTabCallback = false
        // Whatever was chosen above, the index ends at 0 and pendingTab is set.
        selectedTabIndex = 0
        pendingTab = true
        val mainLayout = mainTabLayout
        if (mainLayout != null && mainLayout.selectedTabPosition > 0) {
            mainLayout.i(0)?.a()
            tabViewTop?.i(0)?.a()
        }
    }

    /**
     * When the expert is known, this is true only for a non-null, non-empty article list. Before
     * that, it infers the answer from the current bar: the tab count must exceed the three fixed
     * tabs plus the video tab, if present. For example, 5 tabs with a video tab gives 5 > 4, so
     * true.
     */
    fun hasServiceTab(): Boolean {
        val e = expert
        if (e == null) {
            val videoCount = if (hasVideoTab()) 4 else 3
            return (mainTabLayout?.tabCount ?: 0) > videoCount
        }
        val articles = e.getArticles() ?: return false
        return !articles.isEmpty()
    }

    /**
     * A preference switch value of "0" turns the video tab off in every case. Without an expert,
     * more than three tabs in the bar counts as having the video tab.
     */
    fun hasVideoTab(): Boolean {
        if ("0" == ExpertPrefs.getInstance().getShotVideoSwitch()) return false
        val e = expert
        if (e == null) {
            return (mainTabLayout?.tabCount ?: 0) > 3
        }
        val videos = e.getVideoList() ?: return false
        return !videos.isEmpty()
    }

    /**
     * With an expert, this is true only when the feed adapter exists and holds items. Without one,
     * the tab count must exceed 3, plus one for a video tab and one more for a service tab. For
     * example, 6 tabs with both gives 6 > 5, so true.
     */
    fun hasExtraTabs(): Boolean {
        val e = expert
        if (e == null) {
            val baseOffset = if (hasVideoTab()) 4 else 3
            val baseWithService = if (hasServiceTab()) baseOffset + 1 else baseOffset
            return (mainTabLayout?.tabCount ?: 0) > baseWithService
        }
        val adapter = wbController ?: return false
        return !adapter.items.isEmpty()
    }

    /**
     * The fragment is removed from each bar's L around the call to g1.a(), and passed to a(this)
     * on both bars afterwards. Any exception along the way is logged rather than rethrown.
     */
    final fun setTabSelectedSilently(g1: TabLayout.g) {
        try {
            mainTabLayout?.L?.remove(this)
            tabViewTop?.L?.remove(this)
            g1.a()
            mainTabLayout?.a(this)
            tabViewTop?.a(this)
        } catch (e: Exception) {
            AppLogger.error("setTabSelectedWithoutCallback error", e)
        }
    }

    /**
     * Shows at most six services and turns on the product footer when more exist. Eight items give
     * the first six plus a footer; five items give all five and no footer. The same preview list
     * goes to both the follow controller and the detail adapter, and when the list is trimmed, a
     * sublist view is passed on rather than a copy.
     */
    final fun refreshPreviewList() {
        if (!isActivityAlive()) return
        val source = productItems
        var hasMore = false
        val items: List<Any?> = if (source.size > 6) {
            hasMore = true
            source.subList(0, 6)
        } else {
            ArrayList(source)
        }

        followController?.update(items)
        detailAdapter?.setProducts(items)
        detailAdapter?.showProductFooter = hasMore
        detailAdapter?.rebuildItems()
    }

    /**
     * Makes sure the evaluation section exists first, since its list and empty views are created
     * on demand. Up to three evaluations are shown as a preview, with the comment footer turned on
     * when more exist; for example, seven evaluations give three plus a footer. Any loading
     * indicator is dismissed at the end.
     */
    final fun refreshEvaluateList() {
        if (!isActivityAlive()) return
        val vm = viewModel ?: return
        val source = vm.evaluates
        initEvaluateSection()

        if (source.isEmpty()) {
            evaluateList?.visibility = View.GONE
            evaluateEmptyLayout?.visibility = View.VISIBLE
        } else {
            evaluateList?.visibility = View.VISIBLE
            evaluateEmptyLayout?.visibility = View.GONE
        }

        var hasMore = false
        val items = if (source.size > 3) {
            hasMore = true
            source.subList(0, 3)
        } else {
            ArrayList(source)
        }

        // The in-section see-more row is hidden, and the adapter's comment footer takes its place.
        seeMoreEvaluateLayout?.visibility = View.GONE
        evaluateAdapter?.update(items)
        detailAdapter?.setComments(items)
        detailAdapter?.showCommentFooter = hasMore
        detailAdapter?.rebuildItems()
        dismissLoading()
    }

    /**
     * Each switch shows either the checked glyph in the main colour or the unchecked glyph in the
     * normal colour. The tip bar prefers the blacklist message when both flags are set and is
     * hidden when neither is.
     */
    final fun refreshBlockStatus() {
        val e = expert ?: return
        val activity: Context = hostActivity ?: return
        val black = blackText
        if (black != null) {
            if (e.isBlack()) {
                black.setText(R.string.icons_font_switch_checked)
                black.setTextColor(App.instance.getResources().getColor(R.color.main_color, activity.getTheme()))
            } else {
                black.setText(R.string.icons_font_switch)
                black.setTextColor(App.instance.getResources().getColor(R.color.switch_color_normal, activity.getTheme()))
            }
        }
        val block = blockText
        if (block != null) {
            if (e.isBlock()) {
                block.setText(R.string.icons_font_switch_checked)
                block.setTextColor(App.instance.getResources().getColor(R.color.main_color, activity.getTheme()))
            } else {
                block.setText(R.string.icons_font_switch)
                block.setTextColor(App.instance.getResources().getColor(R.color.switch_color_normal, activity.getTheme()))
            }
        }
        if (e.isBlack()) {
            blackTipLayout?.visibility = View.VISIBLE
            blackTipText?.setText(R.string.expert_black_tip)
        } else if (e.isBlock()) {
            blackTipLayout?.visibility = View.VISIBLE
            blackTipText?.setText(R.string.expert_block_tip)
        } else {
            blackTipLayout?.visibility = View.GONE
        }
    }

    /**
     * Marks only the given button as selected, so passing null clears them all, then asks the view
     * model to load with the filter type. onClick maps the good, middle, bad, has, long and big
     * buttons to types 1 to 6.
     */
    final fun selectEvaluateFilter(button: TextView?, type: Int) {
        val buttons = arrayOf(goodEvaluateButton, middleEvaluateButton, badEvaluateButton, hasEvaluateButton, longEvaluateButton, bigEvaluateButton)
        for (each in buttons) {
            each?.isSelected = each == button
        }
        viewModel?.loadExperts(type)
    }

    /**
     * dismissDialogs clears shareDialog first, so a new dialog is created on every call. The
     * dialog is shown before its data is set.
     */
    final fun showShareDialog(data: DeepLinkData, type: Int) {
        dismissDialogs()
        val activity = hostActivity ?: return
        if (shareDialog == null) {
            val dialog = ShareDialog(activity)
            dialog.callback = ShareCallback(this)
            shareDialog = dialog
        }
        shareDialog?.show()
        shareDialog?.setShareData(data, type)
    }

    /**
     * True only when the fragment is added, not detached, and its activity exists and is not
     * finishing. Callers use it to skip view work during teardown.
     */
    fun isActivityAlive(): Boolean {
        if (isAdded() && !isDetached() && getActivity() != null) {
            val activity: Activity = getActivity()!!
            if (!activity.isFinishing) {
                return true
            }
        }
        return false
    }

    /**
     * Guests are sent to login instead. The dialog opens only for someone else's profile while the
     * activity is alive. An existing dialog is reused, although dismissDialogs drops it, and the
     * product is bound after the dialog is shown.
     */
    override fun OnPurchase(product: ServiceProduct) {
        if (!UserManager.getInstance().isLogin()) {
            LoginFirstActivity.start()
            return
        }
        val e = expert
        if (e != null && UserManager.getInstance().getUserId() != e.getUserId() && isActivityAlive()) {
            val activity = hostActivity
            if (activity != null) {
                if (purchaseDialog == null) {
                    val dialog = PurchaseDialog(activity)
                    dialog.listener = this
                    purchaseDialog = dialog
                }
                purchaseDialog?.show()
                purchaseDialog?.bindProduct(product)
            }
        }
    }

    override fun onConfirmPurchase(product: ServiceProduct) {
        // needsRefresh is set before the order request so that the next resume reloads the
        // profile. Without a view model, no request is sent at all.
        needsRefresh = true
        val vm = viewModel
        if (vm != null) {
            val productId = product.getId()
            val request = ApiService.getInstance().createOrder(productId, "")
                .subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
            // Success and failure both report to the view model, and the observer is kept in the
            // view model's disposables, tying the request to the view model rather than to this
            // fragment.
            val observer = ResultObserver(OrderCreatedConsumer(vm, 3), OrderErrorConsumer(vm, 1))
            request.subscribe(observer)
            vm.disposables.add(observer)
        }
    }

    override fun onRefresh(refresh: SmartRefreshApi) {
        // Pull-to-refresh reloads everything through the view model.
        viewModel?.loadData()
    }

    /**
     * Posted to the root view so it runs on the main thread after the current work; nothing
     * happens before rootView exists.
     */
    fun dismissLoading() {
        rootView?.post(DismissLoadingRunnable())
    }

    /**
     * The position is read from the tab's c value. Selections are ignored while
     * suppressTabCallback is true. Otherwise pendingTab is cleared and a runnable for that
     * position is posted to the list, which needs both the host activity and the detail adapter.
     */
    override fun f(g1: TabLayout.g) {
        val position = g1.c
        AppLogger.debug("onTabSelected - position: $position")
        if (!suppressTabCallback) {
            pendingTab = false
            val activity = hostActivity
            if (activity != null) {
                val adapter = detailAdapter
                if (adapter != null) {
                    detailRecyclerView?.post(TabScrollRunnable(this, position, adapter, activity))
                }
            }
        }
    }

    /**
     * Follows the same pattern as the other feed actions: the request runs on the I/O scheduler,
     * its result arrives on the main thread and goes to the view model, and nothing is sent
     * without a view model.
     */
    override fun onReply(id: String, content: String) {
        val vm = viewModel
        if (vm != null) {
            val request = ApiService.getInstance().reply(id, content)
                .subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
            val observer = ResultObserver(FeedReplyConsumer(vm, id, content), FeedReplyErrorConsumer(vm, 0))
            request.subscribe(observer)
            vm.disposables.add(observer)
        }
    }

    /**
     * The post id may be null and is passed on as it is. The position travels with the request so
     * the view model can update the matching row.
     */
    override fun onComment(position: Int, id: String?, content: String) {
        val vm = viewModel
        if (vm != null) {
            val request = ApiService.getInstance().comment(id, content, null)
                .subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
            val observer = ResultObserver(FeedCommentConsumer(vm, id, position), FeedCommentErrorConsumer(vm, 1))
            request.subscribe(observer)
            vm.disposables.add(observer)
        }
    }

    override fun onLike(position: Int, id: String) {
        val vm = viewModel
        if (vm != null) {
            val request = ApiService.getInstance().like(id)
                .subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
            val observer = ResultObserver(FeedLikeConsumer(vm, position), FeedLikeErrorConsumer(vm, 0))
            request.subscribe(observer)
            vm.disposables.add(observer)
        }
    }

    /**
     * Cancels each of the six dialogs if it is showing, and always drops the reference, so the
     * next caller builds a fresh one. Called on every resume, before sharing, and when the
     * fragment is destroyed.
     */
    fun dismissDialogs() {
        val purchase = purchaseDialog
        if (purchase != null) {
            if (purchase.isShowing) {
                purchase.cancel()
            }
            purchaseDialog = null
        }
        val call = callDialog
        if (call != null) {
            if (call.isShowing) {
                call.cancel()
            }
            callDialog = null
        }
        val tip = tipDialog
        if (tip != null) {
            if (tip.isShowing) {
                tip.cancel()
            }
            tipDialog = null
        }
        val warn = warnDialog
        if (warn != null) {
            if (warn.isShowing) {
                warn.cancel()
            }
            warnDialog = null
        }
        val share = shareDialog
        if (share != null) {
            if (share.isShowing) {
                share.cancel()
            }
            shareDialog = null
        }
        val confirm = confirmDialog
        if (confirm != null) {
            if (confirm.isShowing) {
                confirm.cancel()
            }
            confirmDialog = null
        }
    }

    /**
     * Dispatches on the view id. Most actions first send guests to login and refuse to act on the
     * user's own profile.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.bt_back_expert) {
            getActivity()?.finish()
        } else if (id == R.id.bt_zan) {
            if (!UserManager.getInstance().isLogin()) {
                LoginFirstActivity.start()
                return
            }
            val vm = viewModel
            if (vm != null) {
                val disposables = vm.disposables
                val e = expert
                // Requires a view model, an expert other than the current user, and no too-quick
                // repeat tap on this button. The current follow state then decides between
                // unfollow and follow.
                if (e != null && UserManager.getInstance().getUserId() != e.getUserId() && !ClickUtils.isFastClick(R.id.bt_zan)) {
                    if (e.isFollowed()) {
                        val request = ApiService.getInstance().unfollowUser(vm.expertId)
                            .subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
                        val observer = ResultObserver(ExpertUnfollowConsumer(vm, 2), ExpertUnfollowErrorConsumer(vm, 4))
                        request.subscribe(observer)
                        disposables.add(observer)
                        return
                    }
                    val request = ApiService.getInstance().followUser(vm.expertId)
                        .subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
                    val observer = ResultObserver(ExpertFollowConsumer(vm, 2), ExpertFollowErrorConsumer(vm, 2))
                    request.subscribe(observer)
                    disposables.add(observer)
                }
            }
        } else if (id == R.id.bt_more) {
            if (!UserManager.getInstance().isLogin()) {
                LoginFirstActivity.start()
                return
            }
            val e = expert
            if (e != null && UserManager.getInstance().getUserId() != e.getUserId()) {
                val anchor = moreButton
                if (anchor != null) {
                    val popup = morePopup
                    if (popup != null) {
                        // A second tap while the popup is showing closes it; otherwise, showing it
                        // is posted to the anchor's message queue.
                        if (popup.isShowing) {
                            popup.dismiss()
                            return
                        }
                        anchor.post(ShowPopupRunnable(1, popup, anchor))
                    }
                }
            }
        } else if (id == R.id.bt_topping) {
            // Scrolls the main list back to the header.
            detailRecyclerView?.scrollToPosition(0)
        } else if (id == R.id.bt_call_now) {
            if (!UserManager.getInstance().isLogin()) {
                LoginFirstActivity.start()
                return
            }
            val e = expert
            if (e != null && UserManager.getInstance().getUserId() != e.getUserId()) {
                // an unfinished order leads to the order list instead of a new call
                if (e.getUnfinishedOrderCount() > 0) {
                    needsRefresh = true
                    MyOrderListActivity.start(e.getUserId())
                    return
                }
                if (isActivityAlive()) {
                    val activity: Activity? = hostActivity
                    if (activity != null && !activity.isFinishing) {
                        // An existing dialog is reused. The level is set before the dialog is
                        // shown, and the call info after.
                        if (callDialog == null) {
                            callDialog = VoiceCallDialog(activity)
                        }
                        val current = expert
                        if (current != null) {
                            callDialog?.setLevel(current.getLevel())
                            callDialog?.show()
                            val dialog = callDialog
                            if (dialog != null) {
                                val userId = current.getUserId()
                                val nickname = current.getNickname()
                                val faceUrl = current.getFaceJpgUrl()
                                val rate = current.getRate()
                                dialog.callEnabled.setValue(true)
                                dialog.setCallInfo(userId, "", nickname, faceUrl, rate, "", true, false, -1, true)
                            }
                        }
                    }
                }
            }
        } else {
            // Holds a button's current text for the label comparisons below. It stays null when
            // the view or its text is missing.
            var sequence: CharSequence? = null
            if (id == R.id.bt_call) {
                if (!UserManager.getInstance().isLogin()) {
                    LoginFirstActivity.start()
                    return
                }
                val activity = hostActivity
                if (activity != null) {
                    val string = getString(R.string.bt_purchase_service)
                    val button = callButton
                    if (button != null) {
                        val text = button.text
                        if (text != null) {
                            sequence = text.toString()
                        }
                    }
                    // The same button serves two roles, chosen by its label. While it reads the
                    // purchase text, it scrolls to the service section; otherwise it opens the
                    // order list for this expert.
                    if (string == sequence) {
                        val adapter = detailAdapter
                        val manager: LinearLayoutManager? = layoutManager
                        if (adapter != null && manager != null) {
                            val position = adapter.getSectionPosition(0)
                            val offset = scrollOffset
                            // The offset is negative so the section lands below the status bar and
                            // scrollOffset. For example, a 72 px bar and an offset of 100 give
                            // -172.
                            manager.scrollToPositionWithOffset(position, -(StatusBarUtil.getStatusBarHeight(activity) + offset))
                        }
                    } else {
                        val e = expert
                        if (e != null && UserManager.getInstance().getUserId() != e.getUserId()) {
                            needsRefresh = true
                            MyOrderListActivity.start(e.getUserId())
                        }
                    }
                }
            } else if (id == R.id.bt_private_chat) {
                if (!UserManager.getInstance().isLogin()) {
                    LoginFirstActivity.start()
                    return
                }
                val e = expert
                if (e != null && UserManager.getInstance().getUserId() != e.getUserId()) {
                    // The checks run in order. First comes the expert's own blacklist flag. Next
                    // is the conversation block list, where block type 1 reuses the blacklist
                    // message and any other type gets the second message. Last is the harassment
                    // limit for the current user's level.
                    val black = e.isBlack()
                    val blackToast = R.string.conversation_black_toast
                    if (black) {
                        showMsg(R.string.conversation_black_toast)
                        return
                    }
                    if (ConversationBlackManager.getInstance().isBlocked(e.getUserId())) {
                        val manager = ConversationBlackManager.getInstance()
                        val userId = e.getUserId()
                        showMsg(if (manager.getBlockType(userId) != 1) R.string.conversation_black_toast_2 else blackToast)
                        return
                    }
                    val harass = HarassManager.getInstance()
                    val selfId = UserManager.getInstance().getUserId()
                    if (e.isHarassLimited(harass.getHarassLevel(selfId))) {
                        showMsg(R.string.expert_info_harass_toast)
                        return
                    }
                    // Opens chat type 1 with the expert's id. The displayed name comes from the
                    // name view when it exists.
                    val info = ChatInfo()
                    info.setType(1)
                    info.setId(e.getUserId())
                    val name = nameText
                    val chatName: CharSequence? = if (name != null) name.text else sequence
                    info.setChatName(chatName.toString())
                    needsRefresh = true
                    ConversationActivity.start(info)
                }
            } else if (id == R.id.bt_see_more_evaluate) {
                // Acts only when the label reads the see-more text. Any other label, or a missing
                // view model or adapter, falls through to the collapse below.
                val vm = viewModel
                val adapter = evaluateAdapter
                if (vm != null) {
                    val evaluates = vm.evaluates
                    if (adapter != null) {
                        val string = getString(R.string.expert_detail_see_more)
                        val button = seeMoreEvaluateText
                        if (button != null) {
                            val text = button.text
                            if (text != null) {
                                sequence = text.toString()
                            }
                        }
                        if (string == sequence) {
                            // expand the three preview items, load more pages otherwise
                            if (adapter.getDataList().size == 3) {
                                // A three-item preview with at most 100 cached evaluations expands
                                // to the whole cache and hides the footer. A larger cache reloads
                                // with filter type 1 instead.
                                if (evaluates.size <= 100) {
                                    adapter.update(evaluates)
                                    detailAdapter?.setComments(evaluates)
                                    val detail = detailAdapter
                                    if (detail != null) {
                                        detail.showCommentFooter = false
                                        detail.rebuildItems()
                                    }
                                    return
                                }
                                vm.loadExperts(1)
                                return
                            }
                            // Once past the preview, the page after evaluatePage is requested. Its
                            // observer goes to evaluateDisposables, not to the general set.
                            val page = vm.evaluatePage + 1
                            val request = ApiService.getInstance().getEvaluateList(page, 1, vm.expertId)
                                .subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
                            val observer = ResultObserver(EvaluatePageConsumer(vm, page), EvaluatePageErrorConsumer(vm, 2))
                            request.subscribe(observer)
                            vm.evaluateDisposables.add(observer)
                            return
                        }
                    }
                }
                // The collapse path: the list returns to the three-item preview, the label and
                // arrow are reset, and a scroll to the evaluation section is posted.
                refreshEvaluateList()
                seeMoreEvaluateText?.setText(R.string.expert_detail_see_more)
                seeMoreIcon?.setText(R.string.icons_font_down_arrow)
                val activity = hostActivity
                val detail = detailAdapter
                val list = detailRecyclerView
                if (list != null && detail != null && activity != null) {
                    list.post(EvaluateScrollRunnable(detail, this, activity))
                }
            } else if (id == R.id.bt_good_evaluate) {
                val button = goodEvaluateButton
                if (button != null) {
                    selectEvaluateFilter(button, 1)
                }
            } else if (id == R.id.bt_middle_evaluate) {
                val button = middleEvaluateButton
                if (button != null) {
                    selectEvaluateFilter(button, 2)
                }
            } else if (id == R.id.bt_bad_evaluate) {
                val button = badEvaluateButton
                if (button != null) {
                    selectEvaluateFilter(button, 3)
                }
            } else if (id == R.id.bt_has_evaluate) {
                val button = hasEvaluateButton
                if (button != null) {
                    selectEvaluateFilter(button, 4)
                }
            } else if (id == R.id.bt_long_evaluate) {
                val button = longEvaluateButton
                if (button != null) {
                    selectEvaluateFilter(button, 5)
                }
            } else if (id == R.id.bt_big_evaluate) {
                val button = bigEvaluateButton
                if (button != null) {
                    selectEvaluateFilter(button, 6)
                }
            } else if (id == R.id.ll_live_top) {
                val e = expert
                if (e != null && UserManager.getInstance().getUserId() != e.getUserId()) {
                    // A user already in a live room goes back to it as anchor or audience, after
                    // the permission check. Otherwise, after the audience permission check, the
                    // user enters this expert's room as audience.
                    if (LiveStateManager.getInstance().isInLiveRoom()) {
                        if (PermissionUtils.checkLivePermission(getActivity(), LiveStateManager.getInstance().isAnchor(), LiveStateManager.getInstance().isAnchor())) {
                            if (LiveStateManager.getInstance().isAnchor()) {
                                LiveRoomAnchorActivity.onStartActivity()
                                return
                            }
                            LiveRoomAudienceActivity.onStartActivity()
                        }
                    } else if (PermissionUtils.checkLivePermission(getActivity(), false, false)) {
                        LiveRoomAudienceActivity.startWithInfo(LiveRoomEnterInfo(e.getUserId()))
                    }
                }
            } else if (id == R.id.bt_shot_video_more) {
                val e = expert
                if (e != null) {
                    ShotVideoListActivity.start(e.getUserId())
                }
            } else if (id == R.id.bt_certified_training_more) {
                val e = expert
                if (e != null) {
                    CertifiedTrainingListActivity.startFromNotification(e.getUserId(), e.getNickname())
                }
            } else if (id == R.id.bt_share) {
                val e = expert
                // Sharing needs a share URL, or an error toast is shown instead. Each field falls
                // back in order: for the image, portrait then face then the logo URL; for the
                // text, share content then introduction then a default; for the title, share title
                // then nickname then a default.
                if (e != null && !TextUtils.isEmpty(e.getShareUrl())) {
                    val data = DeepLinkData()
                    data.applinkurl = e.getShareUrl()
                    data.imgurl = if (!TextUtils.isEmpty(e.getXingXiangJpgUrl())) e.getXingXiangJpgUrl()
                    else if (!TextUtils.isEmpty(e.getFaceJpgUrl())) e.getFaceJpgUrl()
                    else App.instance.getString(R.string.url_logo)
                    data.content = if (!TextUtils.isEmpty(e.getShareContent())) e.getShareContent()
                    else if (!TextUtils.isEmpty(e.getIntroduction())) e.getIntroduction()
                    else App.instance.getString(R.string.share_msg_default)
                    data.pagetitle = if (!TextUtils.isEmpty(e.getShareTitle())) e.getShareTitle()
                    else if (!TextUtils.isEmpty(e.getNickname())) e.getNickname()
                    else App.instance.getString(R.string.share_bitmap_tx)
                    showShareDialog(data, 3)
                    return
                }
                showMsg(R.string.share_msg_err)
            }
        }
    }

    /**
     * Arguments are read only while expert is null, so a view created later keeps the expert it
     * already has. The view model comes from ViewModelProvider(this), which scopes it to the
     * fragment rather than its view, so its data survives view recreation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hostActivity = getActivity()
        if (expert == null && getArguments() != null) {
            val arguments = getArguments()
            expert = arguments?.getParcelable<ExpertInfo>("ARG_ENTITY")
            val arguments1 = getArguments()
            scrollToProduct = arguments1?.getBoolean("ARG_IS_SCROLL_PRODUCT", false) ?: false
        }
        val vm = ViewModelProvider(this)[ExpertListViewModel::class.java]
        viewModel = vm
        val e = expert
        if (e != null) {
            vm.expertId = e.getUserId()
        }
        // initView runs on both paths, so every field is rebound to this root view.
        val root = rootView
        if (root == null) {
            val view = inflater.inflate(R.layout.expert_detail_activity, container, false)
            rootView = view
            initView(view)
        } else {
            // the cached root view is detached from its old parent before reuse
            val parent = root.parent as? ViewGroup
            parent?.removeView(rootView)
            initView(rootView!!)
        }
        val model = viewModel
        if (model != null) {
            // The observers use viewLifecycleOwner, so they are removed when the view is destroyed
            // and registered afresh with each new view. Each one is wrapped in ObserverAdapter.
            model.expertInfo.observe(viewLifecycleOwner, ObserverAdapter(ExpertInfoObserver(this)))
            model.serviceList.observe(viewLifecycleOwner, ObserverAdapter(ServiceListObserver(this, 0)))
            model.evaluateData.observe(viewLifecycleOwner, ObserverAdapter(EvaluateDataObserver(this, 0)))
            model.followState.observe(viewLifecycleOwner, ObserverAdapter(FollowStateObserver(this, 0)))
            model.blackState.observe(viewLifecycleOwner, ObserverAdapter(BlackStateObserver(this, 1)))
            model.blockState.observe(viewLifecycleOwner, ObserverAdapter(BlockStateObserver(this, 0)))
            model.wbListData.observe(viewLifecycleOwner, ObserverAdapter(WbListObserver(this, 1)))
            model.notifyState.observe(viewLifecycleOwner, ObserverAdapter(NotifyStateObserver(this, 0)))
            model.deleteCaseState.observe(viewLifecycleOwner, ObserverAdapter(DeleteCaseObserver(this, 0)))
            model.detailImages.observe(viewLifecycleOwner, ObserverAdapter(DetailImagesObserver(this, 1)))
            model.videoList.observe(viewLifecycleOwner, ObserverAdapter(VideoListObserver(this, 1)))
            model.certifiedList.observe(viewLifecycleOwner, ObserverAdapter(CertifiedListObserver(this, 0)))
            model.liveState.observe(viewLifecycleOwner, ObserverAdapter(LiveStateObserver(this, 0)))
            model.articleList.observe(viewLifecycleOwner, ObserverAdapter(ArticleListObserver(this, 3)))
            model.likeResult.observe(viewLifecycleOwner, ObserverAdapter(LikeResultObserver(this, 0)))
            model.unlikeResult.observe(viewLifecycleOwner, ObserverAdapter(UnlikeResultObserver(this, 0)))
            model.followResult.observe(viewLifecycleOwner, ObserverAdapter(FollowResultObserver(this, 1)))
            model.unfollowResult.observe(viewLifecycleOwner, ObserverAdapter(UnfollowResultObserver(this, 1)))
            model.commentResult.observe(viewLifecycleOwner, ObserverAdapter(CommentResultObserver(this, 3)))
            model.replyResult.observe(viewLifecycleOwner, ObserverAdapter(ReplyResultObserver(this, 2)))
            model.orderResult.observe(viewLifecycleOwner, ObserverAdapter(OrderResultObserver(this, 1)))
            model.messageEvent.observe(viewLifecycleOwner, ObserverAdapter(MessageEventObserver(this, 0)))
            model.loadingState.observe(viewLifecycleOwner, ObserverAdapter(LoadingStateObserver(this, 0)))
        }
        return rootView
    }

    override fun onDestroy() {
        // Releasing the feed adapter and cleaning up dialogs happen only when the fragment itself
        // is destroyed, not when its view is torn down.
        super.onDestroy()
        wbController?.release()
        dismissDialogs()
    }

    override fun onDestroyView() {
        // The live animation is stopped and the more-options popup is closed before the view goes
        // away, so neither outlives the view.
        val animImage = liveAnimImage
        val drawable: Drawable? = animImage?.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
        val popup = morePopup
        if (popup != null && popup.isShowing) {
            popup.dismiss()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.debug("onResume")
        // Dialogs are dropped on every resume.
        dismissDialogs()
        val activity = hostActivity
        if (activity != null) {
            if (scrollToProduct) {
                val list = detailRecyclerView
                if (list != null && detailAdapter != null) {
                    list.post(ScrollToProductRunnable(this, activity))
                }
            }
            // The icon-font typeface is reapplied on each resume, but only when the key views
            // exist. The popup's switch glyphs are included.
            if (isAdded() && locationIconText != null && toppingIcon != null && backButton != null) {
                val typeface = FontUtils.getIconTypeface()
                locationIconText?.setTypeface(typeface)
                toppingIcon?.setTypeface(typeface)
                backButton?.setTypeface(typeface)
                certifiedTrainingMoreIcon?.setTypeface(typeface)
                placeholderText?.setTypeface(typeface)
                seeMoreIcon?.setTypeface(typeface)
                liveVideoIcon?.setTypeface(typeface)
                shotVideoMoreIcon?.setTypeface(typeface)
                placeholderIconText?.setTypeface(typeface)
                blackText?.setTypeface(typeface)
                blockText?.setTypeface(typeface)
                notNotifyText?.setTypeface(typeface)
                deleteAiCaseText?.setTypeface(typeface)

                // The back and more buttons are 28dp squares placed below the status bar, with a
                // top margin of public_margin plus the bar height; for example, a 16 px margin and
                // a 72 px bar give 88 px. The more button is aligned to the right with a 6dp left
                // margin.
                val params = RelativeLayout.LayoutParams(DensityUtil.dp2px(activity, 28f), DensityUtil.dp2px(activity, 28f))
                val statusBarHeight = StatusBarUtil.getStatusBarHeight(activity).toFloat()
                params.topMargin = (getResources().getDimension(R.dimen.public_margin) + statusBarHeight).toInt()
                params.bottomMargin = getResources().getDimension(R.dimen.public_margin).toInt()
                params.leftMargin = getResources().getDimension(R.dimen.public_margin).toInt()
                params.rightMargin = getResources().getDimension(R.dimen.public_margin).toInt()
                backButton?.layoutParams = params

                val moreParams = RelativeLayout.LayoutParams(DensityUtil.dp2px(activity, 28f), DensityUtil.dp2px(activity, 28f))
                val statusBarHeight1 = StatusBarUtil.getStatusBarHeight(activity).toFloat()
                moreParams.topMargin = (getResources().getDimension(R.dimen.public_margin) + statusBarHeight1).toInt()
                moreParams.bottomMargin = getResources().getDimension(R.dimen.public_margin).toInt()
                moreParams.leftMargin = DensityUtil.dp2px(activity, 6f)
                moreParams.rightMargin = getResources().getDimension(R.dimen.public_margin).toInt()
                moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                moreButton?.layoutParams = moreParams

                // The top bar is padded by the status bar height so its tabs sit below the status
                // bar.
                tabViewTop?.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0)
            }
            val vm = viewModel
            // Data loads when no expert is known yet or a refresh was requested. The flag is
            // cleared first, so one resume causes one load.
            if (vm != null && (expert == null || needsRefresh)) {
                needsRefresh = false
                vm.loadData()
            }
        }
    }

    override fun onFollow(type: Int, position: Int, id: String) {
        val vm = viewModel
        if (vm != null) {
            // Types 2 and 3 follow the user only when FollowConfig is disabled. Every other case,
            // including those two types when it is enabled, follows the item.
            val request = if (!FollowConfig.isEnabled() && (type == 2 || type == 3)) {
                ApiService.getInstance().followUser(id)
            } else {
                ApiService.getInstance().followItem(id)
            }
            val scheduled = request.subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
            val observer = ResultObserver(FeedFollowConsumer(vm, position), FeedFollowErrorConsumer(vm, 2))
            scheduled.subscribe(observer)
            vm.disposables.add(observer)
        }
    }

    /**
     * Inflates the detail section once; later calls do nothing while detailSectionView is set.
     * Needs both a host activity and the main list.
     */
    fun initDetailSection() {
        if (detailSectionView == null) {
            val activity: Context? = hostActivity
            if (activity != null) {
                val list = detailRecyclerView
                if (list != null) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_detail, list, false)
                    detailSectionView = view
                    detailLayout = view.findViewById(R.id.rl_detail)
                    rollPagerView = view.findViewById(R.id.vp_detail_loop)
                    detailContentText = view.findViewById(R.id.tv_detail)
                    photoCountText = view.findViewById(R.id.tv_photo_count)
                    detailEmptyLayout = view.findViewById(R.id.ll_detail_empty)
                    val disclaimerText = view.findViewById<TextView>(R.id.tv_detail_disclaimer)
                    val string = getString(R.string.expert_detail_disclaimer_tip)
                    // The disclaimer text gets the given marker highlighted in the deep-yellow
                    // colour.
                    disclaimerText.text = SpanHighlighter.highlight(activity.getColor(R.color.yellow_deep), string,
                        "\u3010\u514d\u8d23\u58f0\u660e\u3011")
                    disclaimerText.setOnClickListener(DisclaimerClickListener(this, 0))
                    val hostAct = hostActivity
                    if (hostAct != null) {
                        val pager = rollPagerView
                        if (pager != null) {
                            val bannerAdapter = BannerAdapter(hostAct, pager)
                            rollPagerAdapter = bannerAdapter
                            // The banner shows up to 10 images and loops, and the pager's parent
                            // is passed to setNestParent.
                            bannerAdapter.maxCount = 10
                            bannerAdapter.loopEnabled = true
                            bannerAdapter.clickListener = BannerClickListener(bannerAdapter, 0)
                            pager.setAdapter(bannerAdapter)
                            val group = pager.parent as? ViewGroup
                            if (group != null) {
                                pager.setNestParent(group)
                            }
                        }
                    }
                    detailAdapter?.detailSectionView = view
                }
            }
        }
    }

    override fun onUnlike(position: Int, id: String) {
        val vm = viewModel
        if (vm != null) {
            val request = ApiService.getInstance().unlike(id)
                .subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
            val observer = ResultObserver(FeedUnlikeConsumer(vm, position), FeedUnlikeErrorConsumer(vm, 1))
            request.subscribe(observer)
            vm.disposables.add(observer)
        }
    }

    override fun onUnfollow(type: Int, position: Int, id: String) {
        val vm = viewModel
        if (vm != null) {
            // Types 2 and 3 always unfollow the user, and other types unfollow the item. Unlike
            // onFollow, this method does not check FollowConfig.
            val request = if (type != 2 && type != 3) {
                ApiService.getInstance().unfollowItem(id)
            } else {
                ApiService.getInstance().unfollowUser(id)
            }
            val scheduled = request.subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
            val observer = ResultObserver(FeedUnfollowConsumer(vm, position), FeedUnfollowErrorConsumer(vm, 2))
            scheduled.subscribe(observer)
            vm.disposables.add(observer)
        }
    }

    /**
     * Updates the follow icon and the cached expert's follow state, 1 or 0, together. Nothing
     * changes while the activity is not alive.
     */
    fun setGuanZhu(followed: Boolean) {
        if (isActivityAlive()) {
            zanButton?.setImageResource(if (followed) R.mipmap.bt_exp_follow else R.mipmap.bt_exp_follow_un)
            expert?.setFollowState(if (followed) 1 else 0)
        }
    }

    /**
     * Posts the toast to the root view only while the fragment and activity are alive and the
     * activity is neither finishing nor destroyed.
     */
    fun showMsg(msg: String?) {
        if (isActivityAlive()) {
            val activity: Activity? = hostActivity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                rootView?.post(ShowToastRunnable(msg, 2))
            }
        }
    }

    /**
     * Inflates the evaluation header once, marks the good filter as selected by default, and
     * routes every filter and see-more tap to onClick.
     */
    fun initEvaluateSection() {
        if (evaluateHeaderView == null) {
            val activity = hostActivity
            if (activity != null) {
                val list = detailRecyclerView
                if (list != null) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_eval_header, list, false)
                    evaluateHeaderView = view
                    evaluateLayout = view.findViewById(R.id.rl_evaluate)
                    avgScoreText = view.findViewById(R.id.tv_avg_score)
                    goodEvaluateButton = view.findViewById(R.id.bt_good_evaluate)
                    hasEvaluateButton = view.findViewById(R.id.bt_has_evaluate)
                    longEvaluateButton = view.findViewById(R.id.bt_long_evaluate)
                    bigEvaluateButton = view.findViewById(R.id.bt_big_evaluate)
                    goodEvaluateButton?.isSelected = true
                    middleEvaluateButton = view.findViewById(R.id.bt_middle_evaluate)
                    badEvaluateButton = view.findViewById(R.id.bt_bad_evaluate)
                    evaluateList = view.findViewById(R.id.rv_evaluate)
                    seeMoreEvaluateLayout = view.findViewById(R.id.bt_see_more_evaluate)
                    seeMoreIcon = view.findViewById(R.id.iv_see_more_evaluate)
                    evaluateEmptyLayout = view.findViewById(R.id.ll_evaluate_empty)
                    seeMoreEvaluateText = view.findViewById(R.id.tv_see_more_evaluate)
                    avgScoreBar = view.findViewById(R.id.rb_avg_score)
                    goodEvaluateButton?.setOnClickListener(this)
                    hasEvaluateButton?.setOnClickListener(this)
                    longEvaluateButton?.setOnClickListener(this)
                    bigEvaluateButton?.setOnClickListener(this)
                    middleEvaluateButton?.setOnClickListener(this)
                    badEvaluateButton?.setOnClickListener(this)
                    seeMoreEvaluateLayout?.setOnClickListener(this)
                    detailAdapter?.evaluateSectionView = view
                }
            }
        }
    }

    override fun onLoadMore(refresh: SmartRefreshApi) {
        val vm = viewModel
        if (vm != null) {
            // every page is already loaded: publish the cached list again
            if (vm.wbNoMore) {
                vm.wbListData.postValue(arrayOf<Any>(ArrayList(vm.wbItems), true))
                return
            }
            // When more pages remain, the page after wbPage is requested for this expert, and the
            // consumer receives that page number.
            val page = vm.wbPage + 1
            val request = ApiService.getInstance().getWbList(page, 0, vm.expertId)
                .subscribeOn(RxSchedulers.io).observeOn(MainThreadScheduler.get())
            val observer = ResultObserver(WbPageConsumer(vm, page), WbPageErrorConsumer(vm, 1))
            request.subscribe(observer)
            vm.disposables.add(observer)
        }
    }

    /**
     * Inflated once. Its call-now button reaches onClick, which opens either the order list or the
     * voice call dialog.
     */
    fun initOrderEmptySection() {
        if (orderEmptyView == null) {
            val activity = hostActivity
            if (activity != null) {
                val list = detailRecyclerView
                if (list != null) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_order_empty, list, false)
                    orderEmptyView = view
                    orderEmptyLayout = view.findViewById(R.id.ll_order_empty)
                    callNowButton = view.findViewById(R.id.bt_call_now)
                    priceText = view.findViewById(R.id.tv_price)
                    callNowButton?.setOnClickListener(this)
                    detailAdapter?.orderEmptySectionView = view
                }
            }
        }
    }

    /**
     * Builds a horizontal list (orientation 0) that shares shotVideoAdapter, with nested scrolling
     * and view caching off. The section is hidden when the video switch is "0".
     */
    fun initVideoSection() {
        if (videoSectionView == null) {
            val activity = hostActivity
            if (activity != null) {
                val list = detailRecyclerView
                if (list != null) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_video_section, list, false)
                    videoSectionView = view
                    shotVideoLayout = view.findViewById(R.id.rl_shot_video)
                    val videoList = view.findViewById<RecyclerView>(R.id.rv_shot_video)
                    shotVideoEmptyLayout = view.findViewById(R.id.ll_shot_video_empty)
                    shotVideoMoreIcon = view.findViewById(R.id.ic_shot_video_more)
                    val moreButton = view.findViewById<TextView>(R.id.bt_shot_video_more)
                    shotVideoMoreButton = moreButton
                    moreButton?.setOnClickListener(this)
                    val manager: LinearLayoutManager = CustomLinearLayoutManager(activity)
                    manager.orientation = 0
                    videoList.layoutManager = manager
                    videoList.adapter = shotVideoAdapter
                    videoList.isNestedScrollingEnabled = false
                    videoList.setItemViewCacheSize(0)
                    if ("0" == ExpertPrefs.getInstance().getShotVideoSwitch()) {
                        shotVideoLayout?.visibility = View.GONE
                    }
                    detailAdapter?.videoSectionView = view
                }
            }
        }
    }

    /**
     * The feed list uses the shared wbController adapter with its own scrolling turned off, so it
     * grows inside the outer list instead of scrolling by itself.
     */
    fun initWbSection() {
        if (wbSectionView == null) {
            val activity = hostActivity
            if (activity != null) {
                val list = detailRecyclerView
                if (list != null) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.item_expert_detail_wb_section, list, false)
                    wbSectionView = view
                    wbLayout = view.findViewById(R.id.rl_wb)
                    wbList = view.findViewById(R.id.rv_wb)
                    view.findViewById<LinearLayout>(R.id.ll_wb_empty)
                    wbList?.adapter = wbController
                    val manager = CustomLinearLayoutManager(activity)
                    manager.scrollEnabled = false
                    wbList?.layoutManager = manager
                    wbList?.isNestedScrollingEnabled = false
                    wbList?.setItemViewCacheSize(0)
                    detailAdapter?.wbSectionView = view
                }
            }
        }
    }

    /**
     * Same guards as the text version of showMsg; the resource id is resolved only when the toast
     * runs.
     */
    fun showMsg(msgId: Int) {
        if (isActivityAlive()) {
            val activity: Activity? = hostActivity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                rootView?.post { ToastUtil.show(msgId) }
            }
        }
    }

    /** The feed post at [index] now has its author followed: the post is marked and its row redrawn. */
    fun onFeedAuthorFollowed(index: Int) {
        val adapter = wbController
        // Out-of-range indices are ignored.
        if (adapter != null && index >= 0 && index < adapter.itemCount) {
            val post = adapter.data[index] as? CommunityPost
            if (post != null) {
                post.setIsGuanzhu(1)
                // Adapter position is shifted by one when a header is shown, e.g. data index 2
                // becomes position 3.
                adapter.notifyItemChanged((if (adapter.hasHeader()) 1 else 0) + index)
            }
        }
    }

    /** Selects the feed post at [index]. */
    fun selectFeedItem(index: Int) {
        val adapter = wbController
        if (adapter != null && index >= 0 && index < adapter.itemCount) {
            adapter.selectItem(index)
            // The whole list is redrawn, not just one row.
            adapter.notifyDataSetChanged()
        }
    }

    /** A praise result for a feed post, [result, position]: the post's count and list updated. */
    fun onFeedPraised(pair: Array<*>) {
        val praise = pair[0] as PraiseResult
        val index = pair[1] as Int
        val adapter = wbController ?: return
        if (index >= 0 && index < adapter.itemCount) {
            val post = adapter.data[index] as? CommunityPost
            if (post != null) {
                post.setPraiseCount(praise.data.count)
                post.setPraiseCountList(praise.data.list)
                // The like state flips, with any non-zero value becoming 0 and 0 becoming 1, while
                // the count and list come from the server result.
                post.setIsZan(if (post.getIsZan() != 0) 0 else 1)
                adapter.notifyItemChanged(index + (if (adapter.hasHeader()) 1 else 0))
            }
        }
    }

    /** A tap on a certified-skill tag: the skill's training detail is requested for the view model. */
    fun onCertifiedTagClick(position: Int) {
        // Returns quietly when the item is missing or not a TagListBean, or when there is no view
        // model.
        val itemBean = certifiedAdapter?.getItem(position) as? TagListBean ?: return
        val viewModel = viewModel ?: return
        val skillTypeId = itemBean.getId()
        RemoteApi.getInstance()
        val request = RemoteApi.getSkillTrainingDetail(skillTypeId, 0)
            .subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread())
        // The observer is kept in the view model's searchDisposables.
        val observer = CallbackObserver<Any>(ViewModelCallback(viewModel, 1), ServerApi(viewModel, 0))
        request.subscribe(observer)
        viewModel.searchDisposables.add(observer)
    }
}
