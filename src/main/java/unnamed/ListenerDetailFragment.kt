/*
 * Builds and runs an expert detail screen. One vertical RecyclerView holds the header, an in-list
 * tab row and lazily created sections (order-empty block, evaluations, detail, short videos, feed
 * posts), all handed to an ExpertSectionController, while a second TabLayout sits fixed in the
 * root layout. onCreateView inflates the layout at most once per instance, runs initView to wire
 * views, adapters, the refresh layout and the more popup, and then observes the
 * ListenerDetailViewModel streams, whose handlers feed methods such as updateEvaluateList,
 * updateWbList and refreshTabs. onResume calls loadData when there is no entity yet or firstLoad
 * is set, and tab selection maps a visible tab index back to a section index and scrolls the list
 * to that section. Click and feed callbacks either open other screens or send API requests whose
 * subscribers are added to the view model's disposables, and the lazy section builders each return
 * early once their view field is set.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout
import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView
import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

import eightbitlab.com.blurview.BlurView

/**
 * Implements the feed action, refresh, tab and click listener interfaces itself, so those
 * callbacks read and write this instance's fields directly instead of going through separate
 * listener objects.
 */
class ListenerDetailFragment : androidx.fragment.app.h(), CommunityFeedAdapter.CommunityActionListener,
    RefreshListener, TabLayout.d, View.OnClickListener {

    companion object {

        const val DEFAULT_POSITION = 0

        /**
         * Does nothing unless both the popup's notNotifyText and the cached activity exist.
         * Otherwise it posts NotNotifyStateTask onto the text view's message queue, so the state
         * change runs on the UI thread on a later turn instead of inside the caller.
         */
        @JvmStatic
        fun updateNotNotify(fragment: ListenerDetailFragment, notify: Boolean) {
            val textView = fragment.notNotifyText
            if (textView != null) {
                val activity = fragment.fragmentActivity
                if (activity != null) {
                    textView.post(NotNotifyStateTask(notify, fragment, textView, activity))
                    return
                }
            }
        }
    }

    /**
     * The view references below are nullable. They are filled by initView or by the init* section
     * builders and stay null until their layout is inflated, so callers reach them through safe
     * calls.
     */
    var detailText: TextView? = null
    var shareButton: ImageView? = null
    var priceText: TextView? = null
    var refreshLayout: SmartRefreshApi? = null
    var minText: TextView? = null
    var wbAdapter: CommunityFeedAdapter? = null
    var idText: TextView? = null
    var shotVideoAdapter: ShotVideoHomeAdapter? = null
    var eduBadgeView: View? = null
    var detailRollAdapter: BannerAdapter? = null
    var eduDisplayText: TextView? = null
    var tagAdapterFirst: ExpertSpecialtyTagAdapter? = null
    var eduSchoolTagText: TextView? = null
    var tagAdapterSecond: ExpertTagAdapter? = null
    var photoCountText: TextView? = null
    var tagAdapterThird: CertifiedTagAdapter? = null
    var blackTipText: TextView? = null
    var orderEmptyView: View? = null
    var locationText: TextView? = null
    var orderEmptyLayout: LinearLayout? = null
    var certifiedTrainingMoreIcon: TextView? = null
    var orderEmptyCallLayout: RelativeLayout? = null
    var certifiedTrainingTipText: TextView? = null
    var callNowText: TextView? = null
    var externalPlatText: TextView? = null
    var discountRateText: TextView? = null
    /**
     * Dialogs are created on first use and stay cached until dismissDialogs or
     * dismissNoticeDialogs cancels them and clears the field.
     */
    var noticeDialog: NoticeDialog? = null
    var freeAnswerText: TextView? = null
    var callDialog: CallDialog? = null
    var longNumText: TextView? = null
    var blackConfirmDialog: ConfirmDialog? = null
    var fansText: TextView? = null
    var blockConfirmDialog: ConfirmDialog? = null
    var toppingIcon: TextView? = null
    var moreWindow: PopupWindow? = null
    var callIcon: TextView? = null
    /**
     * Cached from activity in onCreateView. Most methods use it as the Context and return early
     * when it is null.
     */
    var fragmentActivity: FragmentActivity? = null
    var shotVideoMoreIcon: TextView? = null
    /**
     * Kept across view recreations. onCreateView inflates only while this is null, and otherwise
     * detaches this view from its old parent and returns it again.
     */
    var rootView: View? = null
    var locationIcon: TextView? = null
    /**
     * Obtained from ViewModelProvider scoped to this fragment. Its expertId, disposables and page
     * state are shared by every request method below.
     */
    var viewModel: ListenerDetailViewModel? = null
    var topWrapper: View? = null
    /**
     * Entity shown on screen. onCreateView reads it from the ARG_ENTITY argument only while it is
     * still null, and its user id becomes the view model's expertId.
     */
    var expert: BaseFriendEntity? = null
    var evaluateEmptyLayout: LinearLayout? = null
    var specialtyLayout: LinearLayout? = null
    var typeface: Typeface? = null
    var certifiedTrainingLayout: LinearLayout? = null
    /**
     * Extra pixels added to the status bar height when f scrolls to a section. Values below 0 are
     * treated as 0.
     */
    var tabOffset = 0
    var toppingLayout: LinearLayout? = null
    /**
     * Set true at the end of refreshTabs and false in f once f gets past its tabSwitching guard.
     */
    var tabSelectedByUser = false
    var recyclerView: RecyclerView? = null
    /**
     * Last tab position recorded by f. refreshTabs sets it to 0 when it finishes.
     */
    var currentTab = 0
    var layoutManager: CustomLinearLayoutManager? = null
    var adapter: ExpertSectionController? = null
    var blockText: TextView? = null
    var headerView: View? = null
    var blackText: TextView? = null
    var evalHeaderView: View? = null
    var notNotifyText: TextView? = null
    var detailView: View? = null
    var videoSectionView: View? = null
    var tabTextIndex = 0
    var wbSectionView: View? = null
    var actionHelper: ActionHelper? = null
    var photoView: ImageView? = null
    var commentInput: EditText? = null
    var backText: TextView? = null
    var deleteConfirmDialog: ConfirmDialog? = null
    var goodEvalText: TextView? = null
    var callLayout: LinearLayout? = null
    var extraText: String? = null
    var middleEvalText: TextView? = null
    var detailEmptyLayout: LinearLayout? = null
    var shareDialog: ShareDialog? = null
    var badEvalText: TextView? = null
    var blackTipLayout: LinearLayout? = null
    var notifyConfirmDialog: ConfirmDialog? = null
    var privateChatText: TextView? = null
    var ratingTick: RatingBar? = null
    var showLoadingFlag = false
    var callingText: TextView? = null
    var tagFlowLayout: TagFlowLayout? = null
    var loadedFlag = false
    var shotVideoMoreButton: TextView? = null
    var certifiedTrainingTagLayout: TagFlowLayout? = null
    var certifiedTrainingMoreText: TextView? = null
    var photoBanner: RollPagerView? = null
    var nameText: TextView? = null
    var certifiedIcon: ImageView? = null
    var statusText: TextView? = null
    var certifiedHoldIcon: ImageView? = null
    var positiveText: TextView? = null
    var specialtyFlowLayout: TagFlowLayout? = null
    var summaryText: TextView? = null
    var blurView: BlurView? = null
    var monthlyText: TextView? = null
    var tabLayoutBottom: TabLayout? = null
    var perCapitaText: TextView? = null
    var tabLayoutTop: TabLayout? = null
    var cumulativeText: TextView? = null
    var statusIcon: ImageView? = null
    var serviceNumText: TextView? = null
    var zanView: ImageView? = null
    var avgScoreText: TextView? = null
    var moreView: ImageView? = null
    /**
     * Full list of feed posts. updateWbList passes at most the first 6 of them to the section
     * controller.
     */
    val wbList = ArrayList<Any>()
    /**
     * When true, the next onResume calls loadData even if expert is already set. onResume clears
     * it, and opening a conversation sets it again, so the screen reloads when it resumes after
     * the chat.
     */
    var firstLoad = true
    /**
     * Resolved through App.instance resources when the instance is constructed. Each title's index
     * is also its section index: 0 to 2 are always shown, while 3 (video), 4 (article) and 5
     * (feed) are added only when hasVideos, hasArticles or hasWbs hold. f relies on this order to
     * map tabs back to sections.
     */
    val tabNames: Array<String> = arrayOf(
        App.instance.resources.getString(R.string.expert_detail_tab_service_list),
        App.instance.resources.getString(R.string.expert_detail_tab_service_evaluate),
        App.instance.resources.getString(R.string.expert_detail_tab_detail),
        App.instance.resources.getString(R.string.expert_detail_tab_video),
        App.instance.resources.getString(R.string.expert_detail_tab_article),
        App.instance.resources.getString(R.string.expert_detail_tab_wb)
    )
    /**
     * Starts true, so f ignores tab events until refreshTabs has run once and cleared it.
     * refreshTabs also sets it while it rebuilds the tabs, so selections it makes itself do not
     * scroll the list.
     */
    var tabSwitching = true

    /**
     * Inflates the feed section only once, guarded by wbSectionView. It needs fragmentActivity and
     * recyclerView from initView. If either is missing nothing is stored, and a later call can try
     * again.
     */
    fun initWbSection() {
        if (wbSectionView == null) {
            val activity = fragmentActivity
            if (activity != null) {
                val rv = recyclerView
                if (rv != null) {
                    // Inflating with rv as the parent but without attaching gives the view the
                    // list's layout params. The section controller supplies it as a list item
                    // later.
                    val view = LayoutInflater.from(activity).inflate(R.layout.item_listener_detail_wb_section, rv, false)
                    wbSectionView = view
                    val wbRecyclerView = view.findViewById<RecyclerView>(R.id.rv_wb)
                    val feedAdapter = CommunityFeedAdapter()
                    wbAdapter = feedAdapter
                    feedAdapter.actionListener = this
                    wbRecyclerView.adapter = feedAdapter
                    // The play listener gets both the adapter and this fragment, so it can act on
                    // the adapter's items and on the screen.
                    feedAdapter.playListener = WbPlayListener(feedAdapter, this)
                    val customLayoutManager = CustomLinearLayoutManager(activity)
                    customLayoutManager.canScroll = false
                    wbRecyclerView.layoutManager = customLayoutManager
                    // Passing the view to the controller as wbView is what puts the section into
                    // the outer list.
                    adapter?.wbView = view
                }
            }
        }
    }

    /**
     * True only when expert exists and its article list is non-null and non-empty. This decides
     * whether the article tab (index 4) is offered.
     */
    fun hasArticles(): Boolean {
        val e = expert ?: return false
        val list = e.getArticleList()
        return list != null && !list.isEmpty()
    }

    /**
     * A global video switch value of "0" hides the video tab whatever the data. Otherwise the same
     * non-empty check is applied to the entity's video list.
     */
    fun hasVideos(): Boolean {
        if ("0" == AppAuthChecker.getInstance().getVideoSwitch()) {
            return false
        }
        val e = expert ?: return false
        val list = e.getVideoList()
        return list != null && !list.isEmpty()
    }

    /**
     * Unlike the two checks above, this reads the feed adapter's loaded data rather than the
     * entity. It is false until initWbSection has created wbAdapter and that adapter's dataList
     * holds at least one item.
     */
    fun hasWbs(): Boolean {
        if (expert == null) {
            return false
        }
        val feedAdapter = wbAdapter ?: return false
        return !feedAdapter.dataList.isEmpty()
    }

    /**
     * Sets up the whole screen in a fixed order: it finds the list and fixed views, inflates the
     * header, builds the in-list tab row in code, creates the section controller and list
     * decorations, wires clicks, fills the tab rows, configures the refresh layout and builds the
     * more popup. If an entity is already known it then fills the header. It returns early when
     * the fragment is not alive or has no activity. onCreateView calls it again on a reused view
     * only while recyclerView is still null.
     */
    fun initView(view: View) {
        val message = "initView isAdded:$isAdded"
        val executor = AppLogger.executor
        TextUtils.isEmpty(message)
        if (!isViewAlive()) return
        val activity = fragmentActivity ?: return
        val rv = view.findViewById<RecyclerView>(R.id.rv_listener_detail)
        recyclerView = rv
        val linearLayoutManager = CustomLinearLayoutManager(activity)
        layoutManager = linearLayoutManager
        rv.layoutManager = linearLayoutManager
        tabLayoutTop = view.findViewById(R.id.tb_expert_top)
        toppingLayout = view.findViewById(R.id.bt_topping)
        toppingIcon = view.findViewById(R.id.iv_topping)
        callLayout = view.findViewById(R.id.bt_call)
        privateChatText = view.findViewById(R.id.bt_private_chat)
        callingText = view.findViewById(R.id.bt_call_ing)
        priceText = view.findViewById(R.id.tv_price)
        minText = view.findViewById(R.id.tv_min)
        callIcon = view.findViewById(R.id.iv_call)
        blackTipText = view.findViewById(R.id.tv_black_tip)
        blackTipLayout = view.findViewById(R.id.ll_black_tip)
        val blackTipIcon = view.findViewById<ImageView>(R.id.iv_black_tip)
        blackTipIcon.setColorFilter(Color.parseColor("#E93C3C"))
        // The refresh view must implement SmartRefreshApi here. Further down it is also cast to
        // SmartRefreshLayout, so the layout has to use that class.
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as SmartRefreshApi

        // The header is inflated against rv for layout params only. It becomes the first list item
        // once it is handed to the section controller as headerView.
        val header = LayoutInflater.from(activity).inflate(R.layout.item_listener_detail_header, rv, false)
        headerView = header
        topWrapper = header.findViewById(R.id.rl_top_layout)
        photoView = header.findViewById(R.id.iv_photo)
        backText = header.findViewById(R.id.bt_back_listener)
        zanView = header.findViewById(R.id.bt_zan_listener)
        moreView = header.findViewById(R.id.bt_more_listener)
        shareButton = header.findViewById(R.id.bt_share_listener)
        nameText = header.findViewById(R.id.tv_name)
        statusIcon = header.findViewById(R.id.iv_status)
        statusText = header.findViewById(R.id.tv_status)
        summaryText = header.findViewById(R.id.tv_expert_detail_summary)
        serviceNumText = header.findViewById(R.id.tv_expert_service_num)
        positiveText = header.findViewById(R.id.tv_positive_energy)
        monthlyText = header.findViewById(R.id.tv_monthly_sales_hours)
        perCapitaText = header.findViewById(R.id.tv_per_capita_minutes)
        cumulativeText = header.findViewById(R.id.tv_cumulative_hours)
        discountRateText = header.findViewById(R.id.tv_expert_discount_rate)
        freeAnswerText = header.findViewById(R.id.tv_expert_free_answer)
        longNumText = header.findViewById(R.id.tv_expert_long_num)
        fansText = header.findViewById(R.id.tv_expert_detail_fans)
        certifiedIcon = header.findViewById(R.id.iv_certified)
        certifiedHoldIcon = header.findViewById(R.id.iv_certified_hold)
        idText = header.findViewById(R.id.tv_id)
        eduBadgeView = header.findViewById(R.id.ll_edu_badge)
        eduDisplayText = header.findViewById(R.id.tv_edu_display)
        eduSchoolTagText = header.findViewById(R.id.tv_edu_school_tag)
        tagFlowLayout = header.findViewById(R.id.rv_tag)
        specialtyLayout = header.findViewById(R.id.ll_specialty)
        specialtyFlowLayout = header.findViewById(R.id.fl_specialty)
        blurView = header.findViewById(R.id.mBlurView)

        // The blur view is bound to the same top layout that topWrapper refers to, and the
        // returned controller gets a blur radius of 20.
        val topLayout: ViewGroup = header.findViewById(R.id.rl_top_layout)
        blurView?.let { bv ->
            val blurController = bv.b(topLayout)
            blurController.blurRadius = 20f
            // overlay color is only applied (and redrawn) when it changes
            if (blurController.overlayColor != 0x4DFFFFFF) {
                blurController.overlayColor = 0x4DFFFFFF
                blurController.blurView.invalidate()
            }
        }

        locationIcon = header.findViewById(R.id.iv_location)
        locationText = header.findViewById(R.id.tv_location)
        certifiedTrainingLayout = header.findViewById(R.id.ll_certified_training)
        certifiedTrainingMoreText = header.findViewById(R.id.bt_certified_training_more)
        certifiedTrainingMoreIcon = header.findViewById(R.id.ic_certified_training_more)
        certifiedTrainingTipText = header.findViewById(R.id.tv_certified_training_tip)
        certifiedTrainingTagLayout = header.findViewById(R.id.fl_certified_training)
        externalPlatText = header.findViewById(R.id.mTvExternalPlat)

        // This row lives inside the list, while tabLayoutTop is part of the fixed root layout.
        // Both get the same titles in the same order, so one position means the same section in
        // either row.
        val tabRow = TabLayout(activity)
        tabLayoutBottom = tabRow
        tabRow.layoutParams = RecyclerView.r(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tabRow.setBackgroundResource(R.drawable.bg_white_top_r_20)

        // The controller takes the header, the tab row and, later, each lazily built section view
        // through its fields, and refresh() is called after the fields change.
        val sectionController = ExpertSectionController(activity)
        adapter = sectionController
        sectionController.headerView = header
        sectionController.tabView = tabRow
        sectionController.evaluateMoreListener = EvaluateMoreListener(this)
        sectionController.wbMoreListener = WbMoreListener(this)

        rv.adapter = sectionController
        // A 20dp bottom padding with clipToPadding turned off lets items draw into the padding
        // area, so the last section can scroll clear of the screen's lower edge instead of being
        // cut at the padding line.
        rv.clipToPadding = false
        rv.setPadding(0, 0, 0, DensityUtil.dp2px(activity, 20f))
        val interval = DensityUtil.dp2px(activity, 8f)
        // The item decoration gets this fragment and an 8dp spacing converted to pixels for the
        // current density.
        rv.addItemDecoration(SectionItemDecoration(this, interval))
        // The scroll and touch listeners both receive this fragment, so they can reach its fields
        // such as the tab rows and the layout manager.
        rv.addOnScrollListener(DetailScrollListener(this))
        rv.setOnTouchListener(DetailTouchListener(this))

        backText?.setOnClickListener(this)
        zanView?.setOnClickListener(this)
        moreView?.setOnClickListener(this)
        shareButton?.setOnClickListener(this)
        toppingLayout?.setOnClickListener(this)
        callLayout?.setOnClickListener(this)
        privateChatText?.setOnClickListener(this)
        certifiedTrainingMoreText?.setOnClickListener(this)

        // Action buttons start disabled. Within initView only updateServiceState touches one of
        // them again, setting callLayout's enabled state when an entity is already present.
        privateChatText?.isEnabled = false
        callLayout?.isEnabled = false
        zanView?.isEnabled = false
        moreView?.isEnabled = false
        shareButton?.isEnabled = false

        // Each tag adapter starts with an empty list. The specialty adapter receives data through
        // updateData further down, and only when labels exist.
        val expertTagAdapter = ExpertTagAdapter(activity, ArrayList())
        tagAdapterSecond = expertTagAdapter
        tagFlowLayout?.setAdapter(expertTagAdapter)

        val specialtyTagAdapter = ExpertSpecialtyTagAdapter(activity, ArrayList())
        tagAdapterFirst = specialtyTagAdapter
        specialtyFlowLayout?.setAdapter(specialtyTagAdapter)

        val certifiedTagAdapter = CertifiedTagAdapter(activity, ArrayList())
        tagAdapterThird = certifiedTagAdapter
        certifiedTrainingTagLayout?.setAdapter(certifiedTagAdapter)
        certifiedTrainingTagLayout?.setOnTagClickListener(CertifiedTagClickListener(this, 3))

        // Refreshes the controller once the header and tab view have been assigned, so the list
        // can lay them out before any section data arrives.
        sectionController.refresh()

        val tb = tabLayoutBottom
        if (tb != null) {
            val top = tabLayoutTop
            if (top != null) {
                top.setTabMode(1)
                tb.setTabMode(1)
                top.isHorizontalFadingEdgeEnabled = false
                tb.isHorizontalFadingEdgeEnabled = false
                // The first three titles are always present, and the others depend on the checks
                // above. On a first call wbAdapter is still null, so hasWbs is false and the feed
                // tab is left out until refreshTabs runs again.
                val tabTitlesList = ArrayList<String>()
                tabTitlesList.add(tabNames[0])
                tabTitlesList.add(tabNames[1])
                tabTitlesList.add(tabNames[2])
                if (hasVideos()) {
                    tabTitlesList.add(tabNames[3])
                }
                if (hasArticles()) {
                    tabTitlesList.add(tabNames[4])
                }
                if (hasWbs()) {
                    tabTitlesList.add(tabNames[5])
                }
                tb.l()
                top.l()
                // Each title is added to both rows inside one loop, which keeps their tab counts
                // and order identical.
                for (title in tabTitlesList) {
                    val bottomTab = tb.j()
                    bottomTab.b(title)
                    tb.b(bottomTab)
                    val topTab = top.j()
                    topTab.b(title)
                    top.b(topTab)
                }
                tb.a(this)
                top.a(this)
            }
        }

        // The load-more footer spans the screen width at 40dp high, and the refresh header is 30dp
        // high.
        val refresh = refreshLayout
        if (refresh != null) {
            refresh.setRefreshFooter(
                LoadMoreFooter(App.instance),
                ScreenUtil2.getScreenWidth(),
                DensityUtil.dp2px(App.instance, 40f)
            )
            val smartRefreshLayout = refresh as SmartRefreshLayout
            smartRefreshLayout.f = 200
            val refreshHeader = RefreshHeaderView(App.instance)
            refreshHeader.spinnerStyle = RefreshStyles.defaultStyle
            refreshHeader.setPrimaryColor(App.instance.resources.getColor(R.color.main_color))
            val headerWidth = ScreenUtil2.getScreenWidth()
            val hostContext: Context? = fragmentActivity
            // Uses the host's application context when an activity is cached, and otherwise falls
            // back to App.instance.
            val applicationContext: Context = hostContext?.applicationContext ?: App.instance
            smartRefreshLayout.c(refreshHeader, headerWidth, DensityUtil.dp2px(applicationContext, 30f))
            smartRefreshLayout.b(this)
            smartRefreshLayout.f(true)
        }

        // The more popup is built only while the view is alive. Its content view is inflated
        // without a parent because the PopupWindow hosts it.
        if (isViewAlive()) {
            val ctx = fragmentActivity
            if (ctx != null) {
                val window = PopupWindow(this.activity)
                moreWindow = window
                window.width = ViewGroup.LayoutParams.WRAP_CONTENT
                window.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val dialogView = View.inflate(ctx, R.layout.layout_expert_detail_more_dialog, null)
                blockText = dialogView.findViewById(R.id.iv_block)
                blackText = dialogView.findViewById(R.id.iv_black)
                notNotifyText = dialogView.findViewById(R.id.iv_not_notify)
                val deleteAiCaseLine = dialogView.findViewById<View>(R.id.v_line_3)
                val btDeleteAiCase = dialogView.findViewById<LinearLayout>(R.id.bt_delete_ai_case)
                val deleteAiCaseIcon = dialogView.findViewById<TextView>(R.id.iv_delete_ai_case)
                // The delete row and its divider are made visible unconditionally whenever the
                // popup is built.
                deleteAiCaseLine.visibility = View.VISIBLE
                btDeleteAiCase.visibility = View.VISIBLE
                window.contentView = dialogView
                // A transparent background together with outside touches enabled lets a tap
                // outside the popup dismiss it.
                window.setBackgroundDrawable(ColorDrawable(0))
                window.isOutsideTouchable = true
                // The user-home entry and its divider appear only when the session allows viewing
                // user homes. Its listener also receives the window, so it can close the popup.
                if (LoginSession.getInstance().canViewUserHome()) {
                    dialogView.findViewById<View>(R.id.bt_user_home).visibility = View.VISIBLE
                    dialogView.findViewById<View>(R.id.v_line_user_home).visibility = View.VISIBLE
                    dialogView.findViewById<View>(R.id.bt_user_home)
                        .setOnClickListener(UserHomeClickListener(window, this))
                }
                // Each popup action gets this fragment plus a fixed integer argument, and acts on
                // the fragment when its row is tapped.
                dialogView.findViewById<View>(R.id.bt_black).setOnClickListener(BlackClickListener(this, 1))
                dialogView.findViewById<View>(R.id.bt_block).setOnClickListener(BlockClickListener(this))
                dialogView.findViewById<View>(R.id.bt_not_notify).setOnClickListener(NotNotifyClickListener(this, 0))
                btDeleteAiCase.setOnClickListener(DeleteAiCaseClickListener(this, 0))
            }
        }

        // The task is posted to the tab row, so it runs on a later turn of the UI thread rather
        // than inside initView.
        tabRow.post(TabOffsetTask(this, tabRow))

        // Everything below needs an entity. Without one, the header keeps its layout defaults
        // here.
        val e = expert ?: return
        val iv = photoView
        if (iv != null && isAdded && this.activity != null) {
            val context: Context = fragmentActivity ?: return
            // The photo height is width × 7 / 9 in integer arithmetic. For example, a 1080px wide
            // screen gives 1080 × 7 / 9 = 840px.
            iv.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil2.getScreenWidth() * 7 / 9
            )

            // The expert-info photo is preferred. Only the avatar fallback makes the blur view
            // visible. When neither is set, nothing is loaded.
            val user = e.getExpertInfo()
            if (user != null && !TextUtils.isEmpty(user.getPhoto())) {
                ImageLoadUtils.loadImage(iv, user.getPhoto())
            } else if (!TextUtils.isEmpty(e.getAvatar())) {
                ImageLoadUtils.loadImage(iv, e.getAvatar())
                blurView?.visibility = View.VISIBLE
            }

            // The nickname wins over the expert-info name. When both are empty, the name text
            // keeps whatever it already shows.
            if (!TextUtils.isEmpty(e.getNickName())) {
                nameText?.text = e.getNickName()
            } else if (user != null && !TextUtils.isEmpty(user.getName())) {
                nameText?.text = user.getName()
            }

            // Applies the entity's following flag to the follow icon and writes it back into the
            // expert info.
            updateFollowState(e.isFollowing())

            // Status 2 hides the call button and shows the calling label. Status 1 shows the
            // online text. Any other value shows the offline icon and prefers the entity's own
            // status text over the default string.
            if (e.getOnlineStatus() == 2) {
                statusIcon?.setImageResource(R.mipmap.ic_status_call)
                statusText?.let {
                    StringResourceSetter.setText(App.instance, R.string.user_state_call_ing, it)
                }
                callLayout?.visibility = View.GONE
                callingText?.visibility = View.VISIBLE
            } else {
                callLayout?.visibility = View.VISIBLE
                callingText?.visibility = View.GONE
                if (e.getOnlineStatus() == 1) {
                    statusIcon?.setImageResource(R.mipmap.ic_status_ing)
                    statusText?.let { tv ->
                        StringResourceSetter.setText(App.instance, R.string.user_state_login, tv)
                    }
                } else {
                    statusIcon?.setImageResource(R.mipmap.ic_status_offline)
                    if (!TextUtils.isEmpty(e.getStatusText())) {
                        statusText?.text = e.getStatusText()
                    } else {
                        statusText?.let { tv ->
                            StringResourceSetter.setText(App.instance, R.string.user_state_logout, tv)
                        }
                    }
                }
            }

            // True when the expert is out of service. In that case updateServiceState has already
            // replaced the price with the out-of-service text, so the counts and price below are
            // skipped.
            val isGoOffice = updateServiceState(e)
            // The city is used when showCity is not 0 and the city is non-empty. Missing expert
            // info counts as showCity 1. Otherwise the location is used, and otherwise an empty
            // string. The icon is only ever shown here, never hidden.
            val location: String = if ((e.getExpertInfo()?.getShowCity() ?: 1) != 0 && !TextUtils.isEmpty(e.getCity())) {
                e.getCity()
            } else if (!TextUtils.isEmpty(e.getLocation())) {
                e.getLocation()
            } else {
                ""
            }

            if (!TextUtils.isEmpty(location)) {
                locationIcon?.visibility = View.VISIBLE
            }
            locationText?.text = location

            // Specialties from the expert info take precedence. The entity's label list is used
            // only when they are null or empty.
            var labels = e.getExpertInfo()?.getSpecialtyList()
            if (labels == null || labels.isEmpty()) {
                labels = e.getLabelList()
            }
            if (labels != null && !labels.isEmpty()) {
                specialtyLayout?.visibility = View.VISIBLE
                specialtyFlowLayout?.visibility = View.VISIBLE
                tagAdapterFirst?.updateData(labels)
            }

            // Service count, fan count and price are filled only when expert info exists and the
            // expert is in service.
            if (user != null && !isGoOffice) {
                serviceNumText?.text = StringHelper.formatCount(user.getServiceNum())
                fansText?.text = StringHelper.formatCount(user.getFansNum())

                // The price goes into a format string, and the unit text is styled separately with
                // CurrentBalanceStyle by getStyledText.
                val money = context.getString(R.string.company_element, user.getPrice())
                val moneyUnit = context.getString(R.string.company_element_only)
                priceText?.text = StringHelper.getStyledText(
                    context, money, moneyUnit, R.style.CurrentBalanceStyle
                )
            }
        }
    }

    /**
     * True only when the fragment is added, not detached, and has an activity that is not
     * finishing. Methods that touch views or show dialogs use it as their guard.
     */
    fun isViewAlive(): Boolean {
        if (isAdded && !isDetached && activity != null) {
            if (activity?.isFinishing == false) {
                return true
            }
        }
        return false
    }

    /**
     * Creates the call dialog once and reuses it until dismissDialogs clears it. The dialog is
     * created even when entity is null, but it is only shown when an entity exists. Without expert
     * info, the price is "0", the tip is empty, firstCall is false and the call type is 0.
     */
    fun showCallDialog(entity: BaseFriendEntity?) {
        if (!isViewAlive()) return
        val activity = fragmentActivity ?: return
        if (callDialog == null) {
            callDialog = CallDialog(activity)
        }
        if (entity == null) return
        callDialog?.show()
        val info = entity.getExpertInfo()
        var callTip = ""
        val firstCall: Boolean
        val price: String
        if (info != null) {
            price = info.getPrice()
            val tip = info.getCallTip()
            if (tip != null) {
                callTip = tip
            }
            firstCall = info.isFirstCall()
        } else {
            price = "0"
            firstCall = false
        }
        callDialog?.setCallType(info?.getCallType() ?: 0)
        callDialog?.setExpertInfo(entity.getUserId(), entity.getNickName(), entity.getAvatar(), price, callTip, firstCall)
    }

    /**
     * dismissDialogs runs first and also clears shareDialog, so every call builds a new
     * ShareDialog with a fresh ShareClickListener. The dialog is shown before its data is set.
     */
    fun showShareDialog(entry: DeepLinkData, type: Int) {
        dismissDialogs()
        val activity = fragmentActivity ?: return
        if (shareDialog == null) {
            val dialog = ShareDialog(activity)
            dialog.shareListener = ShareClickListener(this)
            shareDialog = dialog
        }
        shareDialog?.show()
        shareDialog?.setShareData(entry, type)
    }

    /**
     * Compares by identity, so only the tapped button ends up selected. onClick passes 1 for good,
     * 2 for middle and 3 for bad before the type goes to the view model.
     */
    fun selectEvaluateType(view: TextView, type: Int) {
        val btList = arrayOf(goodEvalText, middleEvalText, badEvalText)
        for (i in btList.indices) btList[i]?.let { it.isSelected = it == view }
        viewModel?.setEvaluateType(type)
    }

    /**
     * Besides swapping the icon, this stores 1 or 0 as the follow status of the entity's expert
     * info, so the entity matches what the icon shows.
     */
    fun updateFollowState(followed: Boolean) {
        if (!isViewAlive()) return
        zanView?.setImageResource(
            if (followed) {
                R.mipmap.bt_exp_follow
            } else {
                R.mipmap.bt_exp_follow_un
            }
        )
        expert?.let { entity ->
            val info = entity.getExpertInfo()
            info?.setFollowStatus(if (followed) 1 else 0)
        }
    }

    /**
     * Needs both the entity and an activity. The switch icons use main_color when on and
     * switch_color_normal when off. In the tip row, black takes precedence over blocked, and the
     * row is hidden when neither applies.
     */
    fun updateBlackState() {
        val exp = expert ?: return
        val contextVal: Context = fragmentActivity ?: return
        blackText?.apply {
            if (exp.isBlack()) {
                setText(R.string.icons_font_switch_checked)
                setTextColor(App.instance.resources.getColor(R.color.main_color, contextVal.theme))
            } else {
                setText(R.string.icons_font_switch)
                setTextColor(
                    App.instance.resources.getColor(
                        R.color.switch_color_normal,
                        contextVal.theme
                    )
                )
            }
        }
        blockText?.apply {
            if (exp.isBlocked()) {
                setText(R.string.icons_font_switch_checked)
                setTextColor(App.instance.resources.getColor(R.color.main_color, contextVal.theme))
            } else {
                setText(R.string.icons_font_switch)
                setTextColor(
                    App.instance.resources.getColor(
                        R.color.switch_color_normal,
                        contextVal.theme
                    )
                )
            }
        }

        if (exp.isBlack()) {
            blackTipLayout?.visibility = View.VISIBLE
            blackTipText?.setText(R.string.expert_black_tip)
        } else if (exp.isBlocked()) {
            blackTipLayout?.visibility = View.VISIBLE
            blackTipText?.setText(R.string.expert_block_tip)
        } else {
            blackTipLayout?.visibility = View.GONE
        }
    }

    /**
     * Ensures the evaluation header exists before filling the list. An empty list clears the
     * controller's list and shows the empty layout. More than 3 items keeps the first 3 and
     * enables "see more". For example, 5 evaluations show 3 items with the more row, while 2 show
     * both without it.
     */
    fun updateEvaluateList() {
        if (!isViewAlive()) return
        val dm = viewModel ?: return
        val evaluationList = dm.evaluateList
        initEvaluateHeader()
        val pa = adapter ?: return
        if (evaluationList.isEmpty()) {
            pa.setEvaluateList(null)
            evaluateEmptyLayout?.visibility = View.VISIBLE
        } else {
            evaluateEmptyLayout?.visibility = View.GONE
        }
        val dataList = if (evaluationList.size > 3) {
            pa.setHasMoreEvaluate(true)
            pa.moreText = getString(R.string.expert_detail_see_more)
            pa.moreIcon = "\ue60b"
            pa.refresh()
            // subList returns a view backed by the view model's list. The three-or-fewer branch
            // passes a copy instead.
            evaluationList.subList(0, 3)
        } else {
            pa.setHasMoreEvaluate(false)
            ArrayList(evaluationList)
        }
        pa.setEvaluateList(dataList)
        dismissLoading()
    }

    /**
     * Caps the feed at 6 posts. For example, 9 posts show the first 6 with hasMoreWb set, while
     * exactly 6 show all of them without the flag.
     */
    fun updateWbList() {
        if (!isViewAlive()) return
        var isMore = false
        val dataList = if (wbList.size > 6) {
            isMore = true
            wbList.subList(0, 6)
        } else {
            ArrayList(wbList)
        }
        adapter?.setWbList(dataList)
        adapter?.let {
            it.hasMoreWb = isMore
            it.refresh()
        }
    }

    /**
     * Rebuilds both tab rows from the current data while tabSwitching blocks f, tries to keep the
     * selected tab by its title, and then re-enables tab handling.
     */
    fun refreshTabs() {
        tabSwitching = true
        val bottom = tabLayoutBottom
        if (bottom != null) {
            val top = tabLayoutTop
            if (top != null && expert != null) {
                // The old selection is remembered by title, because hidden tabs shift positions.
                // For example, the article tab at 4 moves to 3 once videos disappear.
                var selectedPosition = bottom.selectedTabPosition
                var selectTitle = ""
                if (selectedPosition >= 0 && selectedPosition < bottom.tabCount) {
                    val tab = bottom.i(selectedPosition)
                    if (tab?.a != null) selectTitle = tab.a.toString()
                }

                val tabTitlesList = ArrayList<String>()
                tabTitlesList.addAll(tabNames.asList().subList(0, 3))
                if (hasVideos()) {
                    tabTitlesList.add(tabNames[3])
                }
                if (hasArticles()) {
                    tabTitlesList.add(tabNames[4])
                }
                if (hasWbs()) {
                    tabTitlesList.add(tabNames[5])
                }

                bottom.l()
                top.l()
                for (title in tabTitlesList) {
                    val bottomTab = bottom.j()
                    bottomTab.b(title)
                    bottom.b(bottomTab)
                    val topTab = top.j()
                    topTab.b(title)
                    top.b(topTab)
                }

                // A matching title wins. If no title matches and the old position is past the new
                // end, the result is -1, which becomes 0. If no title matches and the old position
                // still fits, it is kept.
                val targetPosition = tabTitlesList.indexOfFirst { it == selectTitle }
                if (targetPosition != -1 || selectedPosition >= tabTitlesList.size) {
                    selectedPosition = targetPosition
                }
                if (selectedPosition == -1) selectedPosition = 0
                bottom.i(selectedPosition)?.a()
                top.i(selectedPosition)?.a()
                currentTab = selectedPosition
            }
        }
        // Once tab events are allowed again, the bottom row is moved back to the first tab
        // whenever its selection is past 0, and the top row follows.
        tabSwitching = false
        currentTab = 0
        tabSelectedByUser = true
        val bottomTabs = tabLayoutBottom
        val topTabs = tabLayoutTop
        if (bottomTabs != null && bottomTabs.selectedTabPosition > 0) {
            bottomTabs.i(0)?.a()
            topTabs?.i(0)?.a()
        }
    }

    /**
     * Pull-to-refresh reloads everything through loadData rather than only the visible section.
     */
    override fun onRefresh(refreshLayout: SmartRefreshApi) {
        viewModel?.loadData()
    }

    /**
     * Hides the loading state through a task posted on rootView. Nothing happens while rootView is
     * null.
     */
    fun dismissLoading() {
        rootView?.post(DismissLoadingTask())
    }

    /**
     * Returns immediately while tabSwitching is set. Otherwise it clears tabSelectedByUser,
     * converts the tab position into a section index, and scrolls so that section's row sits below
     * the status bar plus tabOffset.
     */
    override fun f(p0: TabLayout.g) {
        val position = p0.c
        val message = "onTabSelected - position: $position"
        val executor = AppLogger.executor
        TextUtils.isEmpty(message)
        if (tabSwitching) return

        tabSelectedByUser = false
        val activity = fragmentActivity ?: return
        val pa = adapter ?: return

        // tab index -> section index, skipping sections whose tabs are hidden
        val section = if (position == 0 || position == 1 || position == 2) {
            position
        } else {
            // Example with videos hidden and articles and feed shown, so the tabs are
            // [0,1,2,article,feed]. Position 3 equals index 3 and gives section 4. Position 4
            // fails that check, index becomes 4, and the feed check gives 5. A position that
            // matches nothing falls back to section 0.
            var index = 3
            var result = -1
            if (hasVideos()) {
                if (position == 3) result = 3
                index = 4
            }
            if (result == -1 && hasArticles()) {
                if (position == index) result = 4
                index++
            }
            if (result == -1) {
                result = if (hasWbs() && position == index) 5 else 0
            }
            result
        }

        val sectionPosition = pa.getSectionPosition(section)
        // The negative offset places the section's top above the list's top edge by that amount.
        // For example, a 24px status bar plus a tabOffset of 100 gives -124.
        val max = Math.max(tabOffset, 0)
        val finalOffset = StatusBarUtil.getStatusBarHeight(activity) + max
        val manager: LinearLayoutManager? = layoutManager
        manager?.scrollToPositionWithOffset(sectionPosition, -finalOffset)
        currentTab = position
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread. Adding the subscriber
     * to the view model's disposables lets the view model dispose of it.
     */
    override fun onWbReport(id: String, content: String) {
        val dm = viewModel ?: return
        val request = GeiliApi.getInstance().reportWb(id, content)
            .subscribeOn(AppSchedulers.io).observeOn(SchedulerProvider.mainThread())
        val subscriber = ResultSubscriber(ReportSuccessConsumer(dm, id, content), ReportErrorConsumer(dm, 3))
        request.subscribe(subscriber)
        dm.disposables.add(subscriber)
    }

    /**
     * Only evaluates a constant string check and changes no state.
     */
    override fun k(p0: TabLayout.g) {
        val executor = AppLogger.executor
        TextUtils.isEmpty("onTabUnselected")
    }

    /**
     * The id may be null and is passed through unchanged, together with a null third argument.
     */
    override fun onWbComment(position: Int, id: String?, content: String) {
        val dm = viewModel ?: return
        val request = GeiliApi.getInstance().commentWb(id, content, null)
            .subscribeOn(AppSchedulers.io).observeOn(SchedulerProvider.mainThread())
        val subscriber = ResultSubscriber(CommentSuccessConsumer(dm, id, position), CommentErrorConsumer(dm, 4))
        request.subscribe(subscriber)
        dm.disposables.add(subscriber)
    }

    /**
     * The success consumer receives the list position, so it can act on that item of the feed.
     */
    override fun onWbDelete(position: Int, id: String) {
        val dm = viewModel ?: return
        val request = GeiliApi.getInstance().deleteWb(id)
            .subscribeOn(AppSchedulers.io).observeOn(SchedulerProvider.mainThread())
        val subscriber = ResultSubscriber(DeleteSuccessConsumer(dm, position, 0), DeleteErrorConsumer(dm, 3))
        request.subscribe(subscriber)
        dm.disposables.add(subscriber)
    }

    /**
     * Turns a 10-point score into half stars by flooring to whole points, with each point worth
     * half a star. For example, 8.7 gives 4, 10.5 gives 5 (the cap), 0.9 gives 0 and negative
     * scores give 0.
     */
    fun updateRating(score: Double) {
        val ratingBar = ratingTick ?: return
        ratingBar.rating = if (score >= 10.0) {
            5f
        } else if (score >= 9.0) {
            4.5f
        } else if (score >= 8.0) {
            4f
        } else if (score >= 7.0) {
            3.5f
        } else if (score >= 6.0) {
            3f
        } else if (score >= 5.0) {
            2.5f
        } else if (score >= 4.0) {
            2f
        } else if (score >= 3.0) {
            1.5f
        } else if (score >= 2.0) {
            1f
        } else if (score >= 1.0) {
            0.5f
        } else {
            0f
        }
    }

    /**
     * Passes the reselected tab to f, so tapping the current tab scrolls to its section again,
     * subject to the same tabSwitching guard.
     */
    override fun o(p0: TabLayout.g) {
        val executor = AppLogger.executor
        TextUtils.isEmpty("onTabReselected")
        f(p0)
    }

    /**
     * Dispatches on the clicked view's id. Follow, more, call and private chat first require a
     * login and open LoginFirstActivity otherwise. These four also do nothing when the shown
     * entity is the logged-in user.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.bt_back_listener) {
            activity?.finish()
        } else if (id == R.id.bt_zan_listener) {
            if (!LoginSession.getInstance().isLogin()) {
                LoginFirstActivity.start()
                return
            }
            val entity = expert
            // The fast-click guard is keyed on this button's id. Follow and unfollow use the view
            // model's expertId rather than the entity's user id.
            if (entity != null && LoginSession.getInstance().getLoginUserId() != entity.getUserId()
                && !ClickGuard.isFastClick(R.id.bt_zan_listener)
            ) {
                val info = entity.getExpertInfo() ?: return
                val dm = viewModel
                if (info.isFollowed()) {
                    if (dm != null) {
                        val request = GeiliApi.getInstance().unfollowExpert(dm.expertId)
                            .subscribeOn(AppSchedulers.io).observeOn(SchedulerProvider.mainThread())
                        val subscriber = ResultSubscriber(UnfollowSuccessConsumer(dm, 2), UnfollowErrorConsumer(dm, 2))
                        request.subscribe(subscriber)
                        dm.disposables.add(subscriber)
                    }
                } else if (dm != null) {
                    val request = GeiliApi.getInstance().followExpert(dm.expertId)
                        .subscribeOn(AppSchedulers.io).observeOn(SchedulerProvider.mainThread())
                    val subscriber = ResultSubscriber(FollowSuccessConsumer(dm, 3), FollowErrorConsumer(dm, 2))
                    request.subscribe(subscriber)
                    dm.disposables.add(subscriber)
                }
            }
        } else if (id == R.id.bt_more_listener) {
            if (!LoginSession.getInstance().isLogin()) {
                LoginFirstActivity.start()
                return
            }
            val entity = expert
            if (entity != null && LoginSession.getInstance().getLoginUserId() != entity.getUserId()) {
                // Toggles the popup: a showing window is dismissed, otherwise showing is posted
                // onto moreView's queue for a later turn of the UI thread.
                moreView?.let { mv ->
                    moreWindow?.let { popupWindow ->
                        if (popupWindow.isShowing) {
                            popupWindow.dismiss()
                        } else {
                            mv.post(ShowMoreWindowTask(popupWindow, mv))
                        }
                    }
                }
            }
        } else if (id == R.id.bt_topping) {
            recyclerView?.scrollToPosition(0)
        } else if (id == R.id.bt_call) {
            if (!LoginSession.getInstance().isLogin()) {
                LoginFirstActivity.start()
                return
            }
            val entity = expert
            if (entity != null && LoginSession.getInstance().getLoginUserId() != entity.getUserId()) {
                showCallDialog(entity)
            }
        } else if (id == R.id.bt_private_chat) {
            if (!LoginSession.getInstance().isLogin()) {
                LoginFirstActivity.start()
                return
            }
            // Chat is refused in this order: the entity is marked black, the user is in the local
            // blacklist (type 1 gets the same toast as the black flag, other types a second
            // toast), harassment limits, then the message quota.
            val entity = expert
            if (entity != null && LoginSession.getInstance().getLoginUserId() != entity.getUserId()) {
                if (entity.isBlack()) {
                    showMsg(R.string.conversation_black_toast)
                    return
                }

                if (BlackListManager.getInstance().isInBlackList(entity.getUserId())) {
                    val blackType = BlackListManager.getInstance().getBlackType(entity.getUserId())
                    showMsg(if (blackType != 1) R.string.conversation_black_toast_2 else R.string.conversation_black_toast)
                    return
                }

                val user = HmsLogUtils.getUserInfo(UserConfigStore.getInstance())
                if (user != null) {
                    if (entity.isHarassLimited(user)) {
                        showMsg(R.string.expert_info_harass_toast)
                        return
                    }

                    // Blocks users with at least 10 unanswered messages who have recharged under
                    // 20 and have a vip status of 0. For example, 15 sent with 4 replied gives 11,
                    // which blocks at a recharge of 5.0 but not at 20.0.
                    if (user.getTotalMsgCount() - user.getReplyMsgCount() >= 10 && user.getRechargeAmount() < 20.0f
                        && user.getVipStatus() == 0
                    ) {
                        showMsg(R.string.send_msg_error_toast_2)
                        return
                    }
                }

                // The chat name is copied from the displayed name text. firstLoad is set so that
                // the next onResume, after the chat screen, reloads the data.
                val chatInfo = ChatInfo()
                chatInfo.type = 1
                chatInfo.id = entity.getUserId()
                chatInfo.chatName = nameText?.text.toString()
                firstLoad = true
                ConversationActivity.start(chatInfo)
            }
        } else if (id == R.id.bt_good_evaluate) {
            goodEvalText?.let { selectEvaluateType(it, 1) }
        } else if (id == R.id.bt_middle_evaluate) {
            middleEvalText?.let { selectEvaluateType(it, 2) }
        } else if (id == R.id.bt_bad_evaluate) {
            badEvalText?.let { selectEvaluateType(it, 3) }
        } else if (id == R.id.bt_shot_video_more) {
            expert?.let { expertData ->
                ShotVideoListActivity.launch(expertData.getUserId())
            }
        } else if (id == R.id.bt_certified_training_more) {
            expert?.let { entity ->
                CertifiedTrainingListActivity.startFromNotification(entity.getUserId(), entity.getNickName())
            }
        } else if (id == R.id.bt_share_listener) {
            // Sharing needs a share URL. The image falls back from the photo to the avatar to the
            // logo string, the content from the share text to the introduction to a default, and
            // the title from the share title to the nickname to a default.
            val expertData = expert
            if (expertData != null && !TextUtils.isEmpty(expertData.getShareUrl())) {
                val info = expertData.getExpertInfo()
                val entry = DeepLinkData().apply {
                    applinkurl = expertData.getShareUrl()
                    imgurl = if (info != null && !TextUtils.isEmpty(info.getPhoto())) {
                        info.getPhoto()
                    } else if (!TextUtils.isEmpty(expertData.getAvatar())) {
                        expertData.getAvatar()
                    } else {
                        App.instance.getString(R.string.url_logo)
                    }
                    content = if (!TextUtils.isEmpty(expertData.getShareContent())) {
                        expertData.getShareContent()
                    } else if (info != null && !TextUtils.isEmpty(info.getIntroduction())) {
                        info.getIntroduction()
                    } else {
                        App.instance.getString(R.string.share_msg_default)
                    }
                    pagetitle = if (!TextUtils.isEmpty(expertData.getShareTitle())) {
                        expertData.getShareTitle()
                    } else if (!TextUtils.isEmpty(expertData.getNickName())) {
                        expertData.getNickName()
                    } else {
                        App.instance.getString(R.string.share_bitmap_tx)
                    }
                }
                showShareDialog(entry, 3)
                return
            }
            // Reached only when there is no entity or no share URL.
            showMsg(R.string.share_msg_err)
        }
    }

    /**
     * Runs on every view creation. Because rootView is kept, the layout is inflated and initView
     * runs only once, unless the reused view never got its list. Observers are registered again
     * each time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentActivity = activity
        if (expert == null && arguments != null) {
            val arguments = arguments
            expert = arguments?.getParcelable("ARG_ENTITY")
        }
        val model = ViewModelProvider(this)[ListenerDetailViewModel::class.java]
        viewModel = model
        expert?.let { model.expertId = it.getUserId() }
        val view = rootView
        if (view == null) {
            val inflated = inflater.inflate(R.layout.listener_detail_activity, container, false)
            rootView = inflated
            initView(inflated)
        } else {
            (view.parent as? ViewGroup)?.removeView(rootView)
            if (recyclerView == null) initView(view)
        }
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // registering them on each onCreateView does not stack handlers from earlier views. Each
        // handler receives this fragment and a fixed integer.
        viewModel?.let { dm ->
            dm.expertDetail.observe(viewLifecycleOwner, Observer(ExpertDetailHandler(this, 0)))
            dm.chatEvent.observe(viewLifecycleOwner, Observer(ChatEventHandler(this, 1)))
            dm.walletInfo.observe(viewLifecycleOwner, Observer(WalletInfoHandler(this, 2)))
            dm.actionSuccess.observe(viewLifecycleOwner, Observer(ActionSuccessHandler(this, 1)))
            dm.followResult.observe(viewLifecycleOwner, Observer(FollowResultHandler(this, 0)))
            dm.priceInfo.observe(viewLifecycleOwner, Observer(PriceInfoHandler(this, 1)))
            dm.evaluatePage.observe(viewLifecycleOwner, Observer(EvaluatePageHandler(this, 2)))
            dm.wbPage.observe(viewLifecycleOwner, Observer(WbPageHandler(this, 0)))
            dm.wbAppend.observe(viewLifecycleOwner, Observer(WbAppendHandler(this)))
            dm.addBlackResult.observe(viewLifecycleOwner, Observer(AddBlackHandler(this, 1)))
            dm.removeBlackResult.observe(viewLifecycleOwner, Observer(RemoveBlackHandler(this, 3)))
            dm.videoRecord.observe(viewLifecycleOwner, Observer(VideoRecordHandler(this, 0)))
            dm.videoTracks.observe(viewLifecycleOwner, Observer(VideoTracksHandler(this, 0)))
            dm.shotVideos.observe(viewLifecycleOwner, Observer(ShotVideosHandler(this, 1)))
            dm.articleForum.observe(viewLifecycleOwner, Observer(ArticleForumHandler(this, 1)))
            dm.articleDetail.observe(viewLifecycleOwner, Observer(ArticleDetailHandler(this, 2)))
            dm.callResult.observe(viewLifecycleOwner, Observer(CallResultHandler(this, 3)))
            dm.likeResult.observe(viewLifecycleOwner, Observer(LikeResultHandler(this, 2)))
            dm.collectResult.observe(viewLifecycleOwner, Observer(CollectResultHandler(this, 2)))
            dm.pageReset.observe(viewLifecycleOwner, Observer(PageResetHandler(this, 1)))
            dm.purchaseInfo.observe(viewLifecycleOwner, Observer(PurchaseInfoHandler(this, 3)))
            dm.networkError.observe(viewLifecycleOwner, Observer(NetworkErrorHandler(this, 1)))
            dm.toastMessage.observe(viewLifecycleOwner, Observer(ToastMessageHandler(this, 2)))
        }
        return rootView
    }

    /**
     * Releases the feed adapter and cancels and clears every cached dialog, including the delete
     * confirmation.
     */
    override fun onDestroy() {
        super.onDestroy()
        wbAdapter?.release()
        dismissDialogs()
        dismissNoticeDialogs()
        deleteConfirmDialog?.let {
            if (it.isShowing) it.cancel()
            deleteConfirmDialog = null
        }
    }

    /**
     * Each resume cancels the cached dialogs and the notice dialog. It then applies the icon font
     * and status-bar-aware margins once, and may trigger a load.
     */
    override fun onResume() {
        super.onResume()
        val executor = AppLogger.executor
        TextUtils.isEmpty("onResume")
        dismissDialogs()

        noticeDialog?.let {
            if (it.isShowing) it.cancel()
            noticeDialog = null
        }
        TextUtils.isEmpty("isAdded:$isAdded")
        val activity = fragmentActivity ?: return
        // Runs once per instance: the guard requires typeface to be unset and the key views to
        // exist, and typeface is set inside.
        if (isAdded && typeface == null && locationIcon != null
            && toppingIcon != null && backText != null && zanView != null && moreView != null
            && shareButton != null && callIcon != null
        ) {
            val font = FontLoader.getIconTypeface()
            typeface = font
            locationIcon?.typeface = font
            toppingIcon?.typeface = typeface
            backText?.typeface = typeface
            callIcon?.typeface = typeface
            certifiedTrainingMoreIcon?.typeface = typeface
            shotVideoMoreIcon?.typeface = typeface
            blackText?.typeface = typeface
            blockText?.typeface = typeface
            notNotifyText?.typeface = typeface

            // The back button is 28dp square. Its top margin is public_margin plus the status bar
            // height, so it sits under the status bar. For example, a 16px margin and a 24px bar
            // give 40px.
            val backLayoutParams =
                RelativeLayout.LayoutParams(
                    DensityUtil.dp2px(activity, 28f),
                    DensityUtil.dp2px(activity, 28f)
                )
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(activity).toFloat()
            backLayoutParams.topMargin =
                (resources.getDimension(R.dimen.public_margin) + statusBarHeight).toInt()
            backLayoutParams.bottomMargin =
                resources.getDimension(R.dimen.public_margin).toInt()
            backLayoutParams.leftMargin =
                resources.getDimension(R.dimen.public_margin).toInt()
            backLayoutParams.rightMargin =
                resources.getDimension(R.dimen.public_margin).toInt()
            backText?.layoutParams = backLayoutParams

            val moreLayoutParams =
                RelativeLayout.LayoutParams(
                    DensityUtil.dp2px(activity, 28f),
                    DensityUtil.dp2px(activity, 28f)
                )
            val statusBarHeight1 = StatusBarUtil.getStatusBarHeight(activity).toFloat()
            moreLayoutParams.topMargin =
                (resources.getDimension(R.dimen.public_margin) + statusBarHeight1).toInt()
            moreLayoutParams.bottomMargin =
                resources.getDimension(R.dimen.public_margin).toInt()
            // The more button aligns to the parent's right edge and uses a 6dp left margin instead
            // of public_margin.
            moreLayoutParams.leftMargin = DensityUtil.dp2px(activity, 6f)
            moreLayoutParams.rightMargin =
                resources.getDimension(R.dimen.public_margin).toInt()
            moreLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            moreView?.layoutParams = moreLayoutParams

            // The fixed tab row is padded by the status bar height so its tabs start below the
            // status bar.
            tabLayoutTop?.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0)
        }
        val dm = viewModel
        // Loads when no entity was passed in, or when firstLoad asks for a reload after a
        // conversation, and clears firstLoad first.
        if (dm != null && (expert == null || firstLoad)) {
            firstLoad = false
            dm.loadData()
        }
    }

    /**
     * Uses the expert follow call only when FeatureSwitch is off and the type is 2 or 3. Every
     * other combination uses the user follow call. The success consumer receives the list
     * position.
     */
    override fun onFollow(type: Int, position: Int, userId: String) {
        val dm = viewModel ?: return
        val request = if (!FeatureSwitch.isEnabled() && (type == 2 || type == 3)) {
            GeiliApi.getInstance().followExpert(userId)
        } else {
            GeiliApi.getInstance().followUser(userId)
        }
        val scheduled = request.subscribeOn(AppSchedulers.io).observeOn(SchedulerProvider.mainThread())
        val subscriber = ResultSubscriber(WbFollowSuccessConsumer(dm, position, 0), WbFollowErrorConsumer(dm, 3))
        scheduled.subscribe(subscriber)
        dm.disposables.add(subscriber)
    }

    /**
     * The expert counts as out of service only when expert info exists and is not in service, so
     * null info is treated as in service. Out of service hides the call icon and minutes, shows
     * the out-of-service price text, and disables and half-fades the call button. Returns that
     * flag.
     */
    fun updateServiceState(entity: BaseFriendEntity?): Boolean {
        val info = entity?.getExpertInfo()
        val isGoOffice = if (info != null) {
            !info.isInService()
        } else {
            false
        }
        callIcon?.visibility = if (isGoOffice) View.GONE else View.VISIBLE
        minText?.visibility = if (isGoOffice) View.GONE else View.VISIBLE
        if (isGoOffice) {
            priceText?.text = getString(R.string.listener_out_of_service)
        }
        callLayout?.isEnabled = !isGoOffice
        callLayout?.alpha = if (isGoOffice) 0.5f else 1.0f
        return isGoOffice
    }

    /**
     * The like request follows the same pattern as the other feed actions, and the list position
     * goes to the success consumer.
     */
    override fun onWbLike(position: Int, id: String) {
        val dm = viewModel ?: return
        val request = GeiliApi.getInstance().likeWb(id)
            .subscribeOn(AppSchedulers.io).observeOn(SchedulerProvider.mainThread())
        val subscriber = ResultSubscriber(LikeSuccessConsumer(dm, position), LikeErrorConsumer(dm, 2))
        request.subscribe(subscriber)
        dm.disposables.add(subscriber)
    }

    /**
     * Types 2 and 3 always use the expert unfollow call, without checking FeatureSwitch, and all
     * other types use the user call.
     */
    override fun onUnfollow(type: Int, position: Int, userId: String) {
        val dm = viewModel ?: return
        val request = if (type != 2 && type != 3) {
            GeiliApi.getInstance().unfollowUser(userId)
        } else {
            GeiliApi.getInstance().unfollowExpert(userId)
        }
        val scheduled = request.subscribeOn(AppSchedulers.io).observeOn(SchedulerProvider.mainThread())
        val subscriber = ResultSubscriber(WbUnfollowSuccessConsumer(position, 1, dm), WbUnfollowErrorConsumer(dm, 5))
        scheduled.subscribe(subscriber)
        dm.disposables.add(subscriber)
    }

    /**
     * Posts a ToastTask onto rootView only while the fragment is alive and the activity is neither
     * finishing nor destroyed.
     */
    fun showMsg(msg: String) {
        if (!isViewAlive()) return
        val activity: Activity? = fragmentActivity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            rootView?.post(ToastTask(msg, 1))
        }
    }

    /**
     * Each dialog is cancelled only if it is showing, then dropped, so the next use creates a new
     * one.
     */
    fun dismissDialogs() {
        callDialog?.let { if (it.isShowing) it.cancel(); callDialog = null }
        blackConfirmDialog?.let { if (it.isShowing) it.cancel(); blackConfirmDialog = null }
        blockConfirmDialog?.let { if (it.isShowing) it.cancel(); blockConfirmDialog = null }
        shareDialog?.let { if (it.isShowing) it.cancel(); shareDialog = null }
    }

    /**
     * When the view model reports no more evaluations, no request is made: the cached list is
     * re-posted with a true flag. Otherwise it requests page + 1 and tracks the subscriber in
     * pageDisposables, separate from the other disposables.
     */
    override fun onLoadMore(refreshLayout: SmartRefreshApi) {
        val dm = viewModel ?: return
        if (dm.noMoreEvaluate) {
            dm.evaluatePage.postValue(arrayOf<Any?>(ArrayList(dm.evaluateCache), true))
            return
        }
        val page = dm.page + 1
        val request = GeiliApi.getInstance().getEvaluateList(page, 0, dm.expertId)
            .subscribeOn(AppSchedulers.io).observeOn(SchedulerProvider.mainThread())
        val subscriber = ResultSubscriber(EvaluatePageConsumer(dm, page, 0), EvaluatePageErrorConsumer(dm, 5))
        request.subscribe(subscriber)
        dm.pageDisposables.add(subscriber)
    }

    /**
     * Cancels the notice and notify-confirm dialogs if they are showing, and clears both fields.
     */
    fun dismissNoticeDialogs() {
        noticeDialog?.let { if (it.isShowing) it.cancel(); noticeDialog = null }
        notifyConfirmDialog?.let { if (it.isShowing) it.cancel(); notifyConfirmDialog = null }
    }

    /**
     * Builds the detail section once, guarded by detailView. It needs an activity and the list. It
     * highlights a fixed substring of the disclaimer, sets up the photo banner, and fills the
     * detail text from the entity.
     */
    fun initDetailSection() {
        if (detailView != null) return
        val context: Context = fragmentActivity ?: return
        val rv = recyclerView ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.item_listener_detail_detail, rv, false)
        detailView = view
        photoBanner = view.findViewById(R.id.vp_detail_loop)
        detailText = view.findViewById(R.id.tv_detail)
        photoCountText = view.findViewById(R.id.tv_photo_count)
        detailEmptyLayout = view.findViewById(R.id.ll_detail_empty)

        val disclaimerText = view.findViewById<TextView>(R.id.tv_detail_disclaimer)
        val fullText = getString(R.string.expert_detail_disclaimer_tip)
        disclaimerText.text = SpanHighlighter.highlight(
            context.getColor(R.color.yellow_deep), fullText,
            "\u3010\u514d\u8d23\u58f0\u660e\u3011"
        )
        disclaimerText.setOnClickListener(DisclaimerClickListener(this, 0))

        // The banner adapter shows at most 10 items and loops. Its nest parent is the banner's
        // direct parent, falling back to the whole detail view.
        fragmentActivity?.let { activity ->
            photoBanner?.let { banner ->
                val rollAdapter = BannerAdapter(activity, banner)
                detailRollAdapter = rollAdapter
                rollAdapter.itemClickListener = BannerClickListener(rollAdapter, 0)
                rollAdapter.maxCount = 10
                rollAdapter.loop = true
                banner.setAdapter(rollAdapter)

                val recyclerParent = banner.parent as? ViewGroup
                val nestParent = recyclerParent ?: (detailView as? ViewGroup)
                nestParent?.let { parent ->
                    banner.setNestParent(parent)
                }
            }
        }

        adapter?.detailView = view

        // With non-empty detail text the empty layout is hidden. With empty text only the text
        // view is hidden, and the empty layout keeps its layout default. Without expert info
        // nothing here changes.
        expert?.getExpertInfo()?.let { info ->
            if (!TextUtils.isEmpty(info.getDetail())) {
                detailText?.text = info.getDetail()
                detailText?.visibility = View.VISIBLE
                detailEmptyLayout?.visibility = View.GONE
            } else {
                detailText?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the evaluation header once. The good filter starts selected, matching type 1, and its
     * buttons route through onClick to selectEvaluateType.
     */
    fun initEvaluateHeader() {
        if (evalHeaderView != null) return
        val activity = fragmentActivity ?: return
        val rv = recyclerView ?: return
        val view = LayoutInflater.from(activity).inflate(R.layout.item_listener_detail_eval_header, rv, false)
        evalHeaderView = view
        avgScoreText = view.findViewById(R.id.tv_avg_score)
        ratingTick = view.findViewById(R.id.rb_avg_score)
        goodEvalText = view.findViewById(R.id.bt_good_evaluate)
        middleEvalText = view.findViewById(R.id.bt_middle_evaluate)
        badEvalText = view.findViewById(R.id.bt_bad_evaluate)
        evaluateEmptyLayout = view.findViewById(R.id.ll_evaluate_empty)

        goodEvalText?.isSelected = true
        goodEvalText?.setOnClickListener(this)
        middleEvalText?.setOnClickListener(this)
        badEvalText?.setOnClickListener(this)

        adapter?.evaluateHeaderView = view

        expert?.getExpertInfo()?.let { info ->
            avgScoreText?.text = StringHelper.getStyledText(
                activity,
                getString(R.string.company_mark, info.getScore()),
                getString(R.string.company_mark_only),
                R.style.CurrentBalanceStyle
            )
            // A non-numeric score is treated as 0.0, which gives zero stars.
            updateRating(if (StringHelper.isNumber(info.getScore())) DensityUtil.parseDouble(info.getScore()) else 0.0)

            goodEvalText?.text = getString(R.string.expert_detail_good_evaluate, StringHelper.formatCount(info.getGoodNum()))
            middleEvalText?.text = getString(R.string.expert_detail_middle_evaluate, StringHelper.formatCount(info.getMiddleNum()))
            badEvalText?.text = getString(R.string.expert_detail_bad_evaluate, StringHelper.formatCount(info.getBadNum()))
        }
    }

    /**
     * Builds the empty-order block once. The price is shown only when expert info exists, and the
     * controller is refreshed so the block appears.
     */
    fun initOrderEmpty() {
        if (orderEmptyView != null) return
        val context: Context = fragmentActivity ?: return
        val rv = recyclerView ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.item_expert_detail_order_empty, rv, false)
        orderEmptyView = view
        orderEmptyLayout = view.findViewById(R.id.ll_order_empty)
        orderEmptyCallLayout = view.findViewById(R.id.rl_order_empty_call)
        callNowText = view.findViewById(R.id.bt_call_now)
        val orderPriceText = view.findViewById<TextView>(R.id.tv_price)

        callNowText?.setOnClickListener(CallNowClickListener(this, 3))

        val e = expert
        if (e != null && e.getExpertInfo() != null) {
            // Expert info was checked just above, and getExpertInfo is read again here for the
            // price.
            val money = context.getString(R.string.company_element, e.getExpertInfo()!!.getPrice())
            val moneyUnit = context.getString(R.string.company_element_only)
            orderPriceText.text = StringHelper.getStyledText(
                context,
                money,
                moneyUnit,
                R.style.CurrentBalanceStyle
            )
        }

        adapter?.let {
            it.orderEmptyView = view
            it.refresh()
        }
    }

    /**
     * Builds the short-video section once. It uses a horizontal list, and its "more" button routes
     * through onClick to the short video list.
     */
    fun initVideoSection() {
        if (videoSectionView != null) return
        val activity = fragmentActivity ?: return
        val rv = recyclerView ?: return
        val view = LayoutInflater.from(activity).inflate(R.layout.item_listener_detail_video_section, rv, false)
        videoSectionView = view
        val rvShotVideo = view.findViewById<RecyclerView>(R.id.rv_shot_video)
        shotVideoMoreIcon = view.findViewById(R.id.ic_shot_video_more)
        val moreButton = view.findViewById<TextView>(R.id.bt_shot_video_more)
        shotVideoMoreButton = moreButton
        moreButton?.setOnClickListener(this)

        val videoAdapter = ShotVideoHomeAdapter(activity)
        shotVideoAdapter = videoAdapter
        videoAdapter.setOnItemClickListener(ShotVideoItemClickListener(videoAdapter, 2))

        val customLayoutManager: LinearLayoutManager = CustomLinearLayoutManager(activity)
        customLayoutManager.orientation = RecyclerView.HORIZONTAL
        rvShotVideo.layoutManager = customLayoutManager
        rvShotVideo.adapter = videoAdapter

        adapter?.videoView = view
    }

    /**
     * Same guards as the String overload, but the toast is shown from a lambda posted onto
     * rootView.
     */
    fun showMsg(resId: Int) {
        if (!isViewAlive()) return
        val activity: Activity? = fragmentActivity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            rootView?.post { ToastHelper.show(resId) }
        }
    }
}
