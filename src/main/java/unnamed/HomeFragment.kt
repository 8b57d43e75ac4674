/*
 * Builds the home tab: a pull-to-refresh feed whose list header holds a banner, a notice ticker, a
 * scrollable row of shortcut icons and several small lists such as tests, articles, live rooms and
 * short videos. onCreateView inflates and wires the views once, keeps rootView for later
 * recreations, registers LiveData observers on HomeViewModel, paints the cached home JSON from
 * preferences, and then calls getFirstData. getFirstData starts three Rx requests whose observers
 * pass results to view-model callbacks, and the view model republishes them as LiveData that the
 * observers render. Feed actions first record the post id under its adapter position in
 * idByPosition, so later change or removal events can be mapped back to the post's current index.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity
import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.main.ui.activity.MainActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity
import com.peltavan.android.full.user.publics.ui.view.CustomGridLayoutManager
import com.peltavan.android.full.user.publics.ui.view.CustomHorizontalScrollView
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView
import com.peltavan.android.full.user.publics.ui.view.NestedRecyclerView
import com.peltavan.android.full.user.publics.ui.view.ScrollTextView
import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity
import com.peltavan.android.full.user.shotvideo.ui.activity.ShotVideoListActivity
import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity
import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.live.scenes.adapter.RoomListAdapter
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own click, refresh/load-more, feed-item and feed-action listener, so every
 * callback lands here. Header-bound fields are nullable because they are only assigned when the
 * header is built inside onCreateView.
 */
class HomeFragment : Fragment(), View.OnClickListener, RefreshListener, ItemClickListener,
    CommunityFeedAdapter.CommunityActionListener {
    /**
     * Used when exactly one banner arrives, and set INVISIBLE when the pager shows several, so its
     * space in the header is kept.
     */
    private var topPhotoView: ImageView? = null
    private var noticeView: ScrollTextView? = null
    /**
     * Visible only when two or more banners arrive; hidden for zero or one.
     */
    private var bannerPager: RollPagerView? = null
    private var scrollContainer: LinearLayout? = null
    /**
     * Page indicators for the horizontal shortcut row; the hsv scroll listener selects exactly one
     * of the two.
     */
    private var pageDot1: View? = null
    private var pageDot2: View? = null
    private var tipDialog: ComposeDialog? = null
    /**
     * Set only by updateBanner when a single banner arrives, and read by the iv_photo click to
     * open its link.
     */
    private var topPhoto: HomeItem? = null
    private var liveTitle: TextView? = null
    private var wbTitle: TextView? = null
    private var shotVideoLayout: LinearLayout? = null
    private var goodTitle: TextView? = null
    private var psychTestRecycler: NestedRecyclerView? = null
    private var articleRecycler: NestedRecyclerView? = null
    private var liveRecycler: RecyclerView? = null
    private var shotVideoRecycler: RecyclerView? = null
    private var goodRecycler: RecyclerView? = null
    private var testLayout: LinearLayout? = null
    private var articleLayout: LinearLayout? = null
    private var shotVideoButton: LinearLayout? = null
    private var goodAdapter: GoodAdapter? = null

    /**
     * Captured at the start of each onCreateView; onDeleteClick checks it is not finishing before
     * showing a dialog.
     */
    private var hostActivity: FragmentActivity? = null
    /**
     * Kept across view recreations so the inflating and wiring below run only the first time;
     * later calls reuse this view.
     */
    private var rootView: View? = null
    private var mainRecycler: RecyclerView? = null
    /**
     * Typed as SmartRefreshApi for the listener calls, but cast to SmartRefreshLayout where the
     * concrete class is needed.
     */
    private var refreshLayout: SmartRefreshApi? = null
    /**
     * Floating header bar, separate from the list header; getFirstData hides it and the feed
     * scroll listener shows it once scrollDistance is above zero.
     */
    private var headerLayout: RelativeLayout? = null
    private var statusView: MultipleStatusView? = null
    private var listAdapter: CommunityFeedAdapter? = null
    private var bannerAdapter: BannerAdapter? = null
    private var liveAdapter: RoomListAdapter? = null
    private var psychTestAdapter: PsychTestAdapter? = null
    private var articleAdapter: ArticleListAdapter? = null
    private var shotVideoAdapter: ShotVideoHomeAdapter? = null
    /**
     * Built lazily on the first delete request and reused afterwards; its OK handler reads the
     * pending fields at click time.
     */
    private var deleteDialog: ComposeDialog? = null
    private var viewModel: HomeViewModel? = null
    private var counselingButton: LinearLayout? = null

    /**
     * Main-looper handler that runs refreshRunnable after a retryDelay from the view model;
     * getFirstData and onDestroy remove it so retries do not pile up.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable { getFirstData() }

    /**
     * Mirrors vm.noMoreData; while true, onLoadMore ends the load-more gesture at once without
     * asking the view model for more.
     */
    private var keepLoading = false
    /**
     * Running sum of vertical scroll deltas of the feed. Example: scrolling down 300 then up 300
     * gives 0, which hides the floating header again.
     */
    private var scrollDistance = 0
    /**
     * Together with pendingDeleteId, holds the target of the last delete request until the
     * dialog's OK button is pressed.
     */
    private var pendingDeletePosition = 0
    private var pendingDeleteId: String? = null

    /**
     * Position-to-post-id map filled when an action starts; findPositionById uses it to find where
     * that post sits now, since the list may have shifted before the response arrives.
     */
    private val idByPosition = HashMap<Int, String>()

    private val stateHelper = StateHelper()

    /**
     * Settles any refresh still running from before the pause, then sets visibility on the two
     * feature-switched header buttons.
     */
    override fun onResume() {
        super.onResume()
        val i = refreshLayout
        if (i != null) {
            // Any state other than None means a refresh or load was left open; it is closed as
            // successful.
            if (i.getState() !== RefreshState.None) {
                i.finishRefresh(true)
                (i as SmartRefreshLayout).e(true)
            }
        }
        // A feature switch value of "0" hides the short-video shortcut; any other value, including
        // a missing one, shows it.
        shotVideoButton?.visibility =
            if ("0" == PrefsCache.getInstance().getFeatureSwitch()) View.GONE else View.VISIBLE
        // Reads the stored account off the main thread; the coroutine is tied to the view
        // lifecycle, so it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val account: UserAccount? = HmsLogUtils.fromStore(UserConfigStore.getInstance())
            val v: Float
            // A missing account counts as an amount of 0, which satisfies the v <= 0 part of the
            // hide rule below.
            v = if (account != null) account.getAmount() else 0f
            withContext(Dispatchers.Main) {
                // Hidden only when all three hold: the ROM check matches, the switch is "0", and
                // the amount is not positive; otherwise shown.
                counselingButton?.visibility =
                    if (RomUtils.isRom("EMUI") && "0" == PrefsCache.getInstance().getFeatureSwitch() && v <= 0f) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

    /**
     * Creates or reuses the root view, binds LiveData observers to the view lifecycle, shows
     * cached content and starts a fresh load. It returns the same rootView instance on every call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = activity
        // Provider scoped to this fragment, so repeated onCreateView calls get the same
        // HomeViewModel while the fragment lives.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        val root = rootView
        // First creation only: inflate, find views, set up refresh header and footer, build the
        // list header and add the scroll listener.
        if (root == null) {
            // Inflated without a parent, so the XML root's layout params are not applied; the
            // container attaches the returned view.
            val view = inflater.inflate(R.layout.public_list_fragment, null)
            rootView = view
            refreshLayout = view.findViewById<View>(R.id.refreshLayout) as SmartRefreshApi?
            headerLayout = view.findViewById<View>(R.id.rl_header_suspension) as RelativeLayout?
            statusView = view.findViewById<View>(R.id.multiple_status_view) as MultipleStatusView?
            refreshLayout?.setOnRefreshLoadMoreListener(this@HomeFragment)
            val rl = refreshLayout
            if (rl != null) {
                // Refresh header sized to the full screen width and 40dp high.
                val header = RefreshHeaderView(App.instance)
                header.setup()
                rl.setRefreshHeader(
                    header,
                    ScreenUtil2.getScreenWidth(),
                    DensityUtil.dp2px(App.instance, 40.0f)
                )
                val layout = rl as SmartRefreshLayout
                layout.f = 200
                // The footer uses the TRANSLATE style and the app's main color, and is passed in
                // with the screen width and a 30dp height.
                val footer = RefreshFooterView(App.instance)
                footer.spinnerStyle = FooterStyle.TRANSLATE
                footer.setPrimaryColor(App.instance.resources.getColor(R.color.main_color))
                layout.c(
                    footer, ScreenUtil2.getScreenWidth(),
                    DensityUtil.dp2px(hostActivity?.applicationContext ?: App.instance, 30.0f)
                )
            }
            // Startup timing log, measured from App.startTime; paired with the END log after the
            // header is built.
            Log.w(
                "PERF_STARTUP",
                "HomeFragment.initChildView START, since app=" + (System.currentTimeMillis() - App.startTime) + "ms"
            )

            ErrorLog3.d("initChildView")

            // Header setup needs both the activity and headerLayout; if either is null, every
            // header field stays null and the update methods skip their views.
            hostActivity?.let { act ->
                headerLayout?.let { header ->
                    header.removeAllViews()

                    View.inflate(context, R.layout.home_header_layout_2, header)

                    val titleView = header.findViewById<TextView>(R.id.tv_title)
                    val publishBtn = header.findViewById<TextView>(R.id.bt_publish_wb)
                    publishBtn.setOnClickListener(this@HomeFragment)

                    // The title and publish button are pushed down by the status bar height so
                    // they sit below it in the floating header.
                    var lp = titleView.layoutParams as RelativeLayout.LayoutParams
                    lp.topMargin = StatusBarUtil.getStatusBarHeight(act)
                    titleView.layoutParams = lp

                    lp = publishBtn.layoutParams as RelativeLayout.LayoutParams
                    lp.topMargin = StatusBarUtil.getStatusBarHeight(act)
                    publishBtn.layoutParams = lp

                    // This second inflation builds the list header added to the feed adapter
                    // further down, not the floating bar.
                    val headerView = View.inflate(act, R.layout.home_header_layout, null)

                    bannerPager = headerView.findViewById(R.id.vp_photo)
                    val homeNotifyIcon = headerView.findViewById<TextView>(R.id.iv_home_notify)
                    val psychologicalSeeMore =
                        headerView.findViewById<TextView>(R.id.iv_psychological_test_see_more)
                    val articleSeeMore =
                        headerView.findViewById<TextView>(R.id.iv_article_see_more)
                    psychTestRecycler = headerView.findViewById(R.id.rv_psychological_test)
                    articleRecycler = headerView.findViewById(R.id.rv_article)
                    topPhotoView = headerView.findViewById(R.id.iv_photo)
                    goodTitle = headerView.findViewById(R.id.tv_good)
                    testLayout = headerView.findViewById(R.id.rl_test)
                    articleLayout = headerView.findViewById(R.id.rl_article)
                    noticeView = headerView.findViewById(R.id.tv_notify)

                    // Horizontal scroller holding the shortcut icons; its scroll position drives
                    // the two page dots.
                    val hsv = headerView.findViewById<CustomHorizontalScrollView>(R.id.hsv)
                    pageDot1 = headerView.findViewById(R.id.v_point_1)
                    pageDot2 = headerView.findViewById(R.id.v_point_2)
                    scrollContainer = headerView.findViewById(R.id.ll_hsv)

                    val counselingIcon =
                        headerView.findViewById<ImageView>(R.id.iv_psychological_counseling)
                    val talkHotlineIcon = headerView.findViewById<ImageView>(R.id.iv_talk_hotline)
                    val psychologicalTestIcon =
                        headerView.findViewById<ImageView>(R.id.iv_psychological_test)
                    val psychologicalArticleIcon =
                        headerView.findViewById<ImageView>(R.id.iv_psychological_articles)
                    val shotVideoIcon = headerView.findViewById<ImageView>(R.id.iv_shot_video)
                    val wbIcon = headerView.findViewById<ImageView>(R.id.iv_wb)
                    val classroomIcon =
                        headerView.findViewById<ImageView>(R.id.iv_psychological_classroom)

                    liveRecycler = headerView.findViewById(R.id.rv_live)
                    liveTitle = headerView.findViewById(R.id.tv_live_title)
                    wbTitle = headerView.findViewById(R.id.tv_wb_title)
                    shotVideoLayout =
                        headerView.findViewById(R.id.ll_shot_video)
                    shotVideoRecycler =
                        headerView.findViewById(R.id.rv_shot_video)
                    val shotVideoMoreIcon =
                        headerView.findViewById<TextView>(R.id.ic_shot_video_more)
                    goodRecycler = headerView.findViewById(R.id.rv_good)

                    // Five shortcut icons share the screen width left after the side margins
                    val shortcutWidth = (ScreenUtil2.getScreenWidth() - DensityUtil.dp2px(act, 120.0f)) / 5

                    // All seven listed icons get the same computed width. Example: 1080px screen
                    // at 3x density gives (1080 - 360) / 5 = 144px each, using integer division.
                    // The cast assumes each icon's parent is a LinearLayout.
                    for (shortcutView in arrayOf<View>(
                        counselingIcon,
                        talkHotlineIcon,
                        psychologicalTestIcon,
                        psychologicalArticleIcon,
                        shotVideoIcon,
                        wbIcon,
                        classroomIcon
                    )) {
                        val shortcutLayoutParams =
                            shortcutView.layoutParams as LinearLayout.LayoutParams
                        shortcutLayoutParams.width = shortcutWidth
                        shortcutView.layoutParams = shortcutLayoutParams
                    }

                    hsv.setScrollViewListener(object : CustomHorizontalScrollView.ScrollViewListener {
                        override fun onScrollChanged(
                            scrollView: CustomHorizontalScrollView?,
                            x: Int,
                            y: Int,
                            oldX: Int,
                            oldY: Int
                        ) {
                            // If the scroll container was not found, the dots are left as they
                            // are.
                            val content = scrollContainer ?: return
                            // Splits the scrollable range in half. Example: content 1400px,
                            // viewport 1000px gives range 400 and midpoint 200; x=150 selects dot
                            // 1, x=250 selects dot 2.
                            val atStart = x < (content.width - hsv.width) / 2
                            pageDot1?.isSelected = atStart
                            pageDot2?.isSelected = !atStart
                        }
                    })

                    val banner = BannerAdapter(act, bannerPager)
                    bannerAdapter = banner
                    bannerPager?.setAdapter(banner)
                    // Passes the pager its direct parent when that parent is a ViewGroup,
                    // otherwise null.
                    bannerPager?.let { pager -> pager.setNestParent(pager.parent as? ViewGroup) }
                    bannerPager?.setIndicatorPadding(
                        DensityUtil.dp2px(act, 16.0f),
                        DensityUtil.dp2px(act, 16.0f),
                        DensityUtil.dp2px(act, 16.0f),
                        DensityUtil.dp2px(act, 25.0f)
                    )

                    val psychTest = PsychTestAdapter(act)
                    psychTestAdapter = psychTest
                    psychTestRecycler?.setAdapter(psychTest)
                    // Scrolling is turned off on this nested list through the custom manager's
                    // flag, so the outer feed does the scrolling.
                    val psychologicalTestLayoutManager = CustomLinearLayoutManager(act)
                    psychologicalTestLayoutManager.isScrollEnabled = false
                    psychTestRecycler?.setLayoutManager(psychologicalTestLayoutManager)
                    psychTest.setOnItemClickListener { _, position ->
                        val test = psychTest.getItem(position)
                        // A missing item at the clicked position is ignored; otherwise the test's
                        // url and title go to the router.
                        if (test != null) {
                            AppRouter.getInstance().openLink(test.getUrl(), test.getTitle())
                        }
                    }

                    // consultHelper is only available when hosted by MainActivity; in any other
                    // host, null is passed to GoodAdapter.
                    val mainActivity =
                        activity as? MainActivity
                    val good = GoodAdapter(
                        act,
                        mainActivity?.consultHelper
                    )
                    goodAdapter = good
                    good.setOnItemClickListener { _, position ->
                        val item = good.getItem(position)
                        if (item != null) {
                            AppRouter.getInstance().openLink(item.getUrl(), "")
                        }
                    }
                    val goodLayoutManager = CustomLinearLayoutManager(act)
                    // Orientation 0 is LinearLayoutManager's horizontal constant, so the items sit
                    // in one row.
                    goodLayoutManager.setOrientation(0)
                    goodRecycler?.setLayoutManager(goodLayoutManager)
                    goodRecycler?.setAdapter(good)

                    // Font loaded from the asset path in a string resource and applied to four
                    // text views that draw icon glyphs.
                    val iconFontTypeface = Typeface.createFromAsset(
                        act.assets,
                        App.instance.resources.getString(R.string.icon_font_path)
                    )

                    homeNotifyIcon.typeface = iconFontTypeface
                    psychologicalSeeMore.typeface = iconFontTypeface
                    shotVideoMoreIcon.typeface = iconFontTypeface
                    articleSeeMore.typeface = iconFontTypeface

                    // These two buttons are kept in fields because onResume toggles their
                    // visibility.
                    counselingButton =
                        headerView.findViewById(R.id.bt_psychological_counseling)
                    shotVideoButton = headerView.findViewById(R.id.bt_shot_video)
                    // Every header button, plus the notice ticker and top photo, routes to
                    // onClick, which dispatches by view id.
                    counselingButton?.setOnClickListener(this@HomeFragment)
                    headerView.findViewById<View>(R.id.bt_talk_hotline)
                        .setOnClickListener(this@HomeFragment)
                    headerView.findViewById<View>(R.id.bt_psychological_test)
                        .setOnClickListener(this@HomeFragment)
                    headerView.findViewById<View>(R.id.bt_psychological_articles)
                        .setOnClickListener(this@HomeFragment)
                    headerView.findViewById<View>(R.id.bt_psychological_classroom)
                        .setOnClickListener(this@HomeFragment)
                    shotVideoButton?.setOnClickListener(this@HomeFragment)
                    headerView.findViewById<View>(R.id.bt_shot_video_more)
                        .setOnClickListener(this@HomeFragment)
                    headerView.findViewById<View>(R.id.bt_psychological_test_see_more)
                        .setOnClickListener(this@HomeFragment)
                    headerView.findViewById<View>(R.id.bt_wb)
                        .setOnClickListener(this@HomeFragment)
                    headerView.findViewById<View>(R.id.bt_article_see_more)
                        .setOnClickListener(this@HomeFragment)
                    noticeView?.setOnClickListener(this@HomeFragment)
                    topPhotoView?.setOnClickListener(this@HomeFragment)

                    headerView.setLayoutParams(
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )

                    val cp = CommunityFeedAdapter()
                    listAdapter = cp
                    cp.actionListener = this@HomeFragment
                    cp.itemClickListener = this@HomeFragment
                    // The feed list comes from the root view; the header built above becomes its
                    // first adapter header.
                    val rv = view.findViewById<RecyclerView>(R.id.public_rv)
                    mainRecycler = rv
                    rv.setLayoutManager(CustomLinearLayoutManager(act))
                    rv.setAdapter(cp)

                    // Change animations are switched off so item updates redraw in place instead
                    // of cross-fading.
                    val itemAnimator = rv.getItemAnimator()
                    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

                    cp.addHeaderView(headerView)

                    // Clicking a room only passes the position to the view model, which opens the
                    // room from its own room list.
                    val live = RoomListAdapter(act, null)
                    liveAdapter = live
                    live.setOnItemClickListener { _, position ->
                        viewModel?.enterLiveRoom(position)
                    }
                    val liveLayoutManager = CustomGridLayoutManager(
                        act,
                        ScreenUtil3.getSpanCount(
                            3,
                            act
                        )
                    )
                    // Like the test list, the grid does not scroll by itself inside the feed
                    // header.
                    liveLayoutManager.isScrollEnabled = false
                    liveRecycler?.setLayoutManager(liveLayoutManager)
                    liveRecycler?.setAdapter(live)

                    val shotVideo = ShotVideoHomeAdapter(act)
                    shotVideoAdapter = shotVideo
                    shotVideo.setOnItemClickListener { _, position ->
                        val video = shotVideo.getItem(position)
                        // Opens the short-video detail by the clicked video's id; a missing item
                        // does nothing.
                        if (video != null) {
                            ExpertShotVideoDetailActivity.startActivity(video.getId())
                        }
                    }
                    val shotVideoLayoutManager = CustomLinearLayoutManager(act)
                    shotVideoLayoutManager.setOrientation(0)
                    shotVideoRecycler?.setLayoutManager(shotVideoLayoutManager)
                    shotVideoRecycler?.setAdapter(shotVideo)

                    val article = ArticleListAdapter(act)
                    articleAdapter = article
                    article.setOnItemClickListener { _, position ->
                        val item = article.getItem(position)
                        if (item != null) {
                            AppRouter.getInstance().openLink(item.getUrl(), item.getTitle())
                        }
                    }
                    articleRecycler?.setLayoutManager(CustomLinearLayoutManager(act))
                    articleRecycler?.setAdapter(article)

                    Log.w(
                        "PERF_STARTUP",
                        "HomeFragment.initChildView END, since app=" + (System.currentTimeMillis() - App.startTime) + "ms"
                    )
                }
            }

            // Added only on first creation, so the distance counter is not updated twice per
            // scroll after view recreation.
            mainRecycler?.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollDistance += dy
                    headerLayout?.visibility = if (scrollDistance > 0) View.VISIBLE else View.GONE
                }
            })
        } else {
            (root.parent as? ViewGroup)?.removeView(root)
        }

        // Any event on this bus reloads the first page.
        AppEventBus.observe(viewLifecycleOwner, AppEventBus.events()) {
            getFirstData()
        }

        // Observers are registered on every onCreateView against viewLifecycleOwner, so those tied
        // to an earlier view are removed when that view is destroyed.
        val vm = viewModel
        if (vm != null) {
            vm.banners.observe(viewLifecycleOwner) { updateBanner(it) }
            vm.goodItems.observe(viewLifecycleOwner) { updateGoodItems(it) }
            vm.notices.observe(viewLifecycleOwner) { updateNotices(it) }
            vm.psychTests.observe(viewLifecycleOwner) { updatePsychTests(it) }
            vm.articles.observe(viewLifecycleOwner) { updateArticles(it) }
            vm.shotVideos.observe(viewLifecycleOwner) { updateShotVideos(it) }
            // The room list is not handed to the adapter here; it only drives the title and grid
            // visibility, and the adapter is told to redraw.
            vm.liveRooms.observe(viewLifecycleOwner) { rooms ->
                val visibility = if (rooms.isNullOrEmpty()) View.GONE else View.VISIBLE
                liveTitle?.visibility = visibility
                liveRecycler?.visibility = visibility
                liveAdapter?.notifyDataSetChanged()
            }
            vm.wbTitleVisible.observe(viewLifecycleOwner) {
                wbTitle?.visibility = if (it == true) View.VISIBLE else View.GONE
            }
            vm.feed.observe(viewLifecycleOwner) { listAdapter?.setList(it) }
            vm.moreFeed.observe(viewLifecycleOwner) { listAdapter?.addData(it) }
            // A null or false value finishes the refresh as failed; only true counts as success.
            vm.refreshFinished.observe(viewLifecycleOwner) { refreshLayout?.finishRefresh(it == true) }
            vm.loadMoreFinished.observe(viewLifecycleOwner) { refreshLayout?.finishLoadMore(it == true) }
            vm.noMoreData.observe(viewLifecycleOwner) { keepLoading = it == true }
            // The emitted key is a position key into idByPosition; the list is only redrawn if
            // that post is still present.
            vm.itemChanged.observe(viewLifecycleOwner) { key ->
                val cp = listAdapter
                if (cp != null && findPositionById(cp, key) >= 0) {
                    cp.notifyDataSetChanged()
                }
            }
            // Removes the post at its current index, which can differ from the position where the
            // action started.
            vm.itemRemoved.observe(viewLifecycleOwner) { key ->
                val cp = listAdapter
                if (cp != null) {
                    val index = findPositionById(cp, key)
                    if (index >= 0) {
                        cp.removeAt(index)
                    }
                }
            }
            vm.loadFailed.observe(viewLifecycleOwner) { statusView?.showError() }
            vm.loadFinished.observe(viewLifecycleOwner) { statusView?.showContent() }
            // The emitted value is a delay in milliseconds before getFirstData runs again.
            vm.retryDelay.observe(viewLifecycleOwner) { handler.postDelayed(refreshRunnable, it) }
            // Result of loadExpert from onItemClick: opens the expert's detail page.
            vm.expertInfo.observe(viewLifecycleOwner) { AppRouter.getInstance().openUserDetail(it) }
            vm.wbPublished.observe(viewLifecycleOwner) { getFirstData() }
        }

        // Cached home JSON from preferences; a read error is swallowed and leaves "", which is
        // handled like no cache.
        val rr = PrefsCache.getInstance()
        var str = ""
        try {
            val v2 = rr.prefs.getString("HomeCache", "")
            if (v2 != null) {
                str = v2
            }
        } catch (t: Throwable) {
        }
        val isCacheEmpty = TextUtils.isEmpty(str)
        if (isCacheEmpty) {
            topPhotoView?.setImageDrawable(null)
        } else {
            try {
                // A parse or update failure is only logged, and the views keep whatever they
                // showed before.
                val homeCacheData = JsonHelper().fromJson(str, HomeCacheData::class.java)
                updateBanner(homeCacheData.getBanners())
                updateGoodItems(homeCacheData.getGoodItems())
                updateNotices(homeCacheData.getNotices())
                updatePsychTests(homeCacheData.getPsychTests())
                updateArticles(homeCacheData.getArticles())
                updateShotVideos(homeCacheData.getShotVideos())
            } catch (e: Exception) {
                ErrorLog3.d(e.message)
            }
        }

        // Runs in every case, so cached content shows first and the network results replace it.
        getFirstData()
        return rootView
    }

    /**
     * Restarts paging at page 1 and fires three parallel requests: live show list, home info and
     * the first home list page. Each observer forwards success or error to a view-model callback
     * and is added to vm.disposables. It first cancels any pending retry and hides the floating
     * header.
     */
    fun getFirstData() {
        handler.removeCallbacks(refreshRunnable)
        headerLayout?.visibility = View.GONE
        // Without a view model, only the retry cancel and header hiding take effect.
        val vm = viewModel ?: return

        Log.w(
            "PERF_STARTUP",
            "HomeViewModel.loadFirstPage START, since app=" + (System.currentTimeMillis() - App.startTime) + "ms"
        )

        vm.page = 1
        vm.isLastPage = false

        // Signed request parameters for the live show list
        val currentTimeMillis = System.currentTimeMillis()
        val params = RequestParams.create(currentTimeMillis)
        val code = StringHelper.getCode()
        params["code"] = code
        // The same currentTimeMillis feeds RequestParams.create and this hash, so both must come
        // from one reading.
        params["md5check"] = HashUtil.md5(code + "SIGN_SALT" + currentTimeMillis)
        // userid is only added for a logged-in session.
        if (UserSession.getInstance().isLogin()) {
            params["userid"] = UserSession.getInstance().getUserId()
        }
        val liveList = ApiClient.toObservable(
            ApiClient.service.request("https://api.counseling.example/cgibinv5/getliveshowlist", params)
        )
        val background = RxSchedulers.background
        val liveObserver = ResultObserver<Any>({ vm.onLiveShowList(it) }, { vm.onLiveShowError(it) })
        liveList.subscribeOn(background)
            .observeOn(UiSchedulers.main())
            .subscribe(liveObserver)
        vm.disposables.add(liveObserver)

        // A preloaded observable from App is used once and then cleared, so later refreshes build
        // a new request.
        var second = App.instance.preloadedHomeInfo
        App.instance.preloadedHomeInfo = null
        if (second == null) {
            second = ApiClient.getInstance().homeInfo()
        }
        val secondObserver = ResultObserver<Any>({ vm.onHomeInfo(it) }, { vm.onHomeInfoError(it) })
        second.subscribeOn(background)
            .observeOn(UiSchedulers.main())
            .subscribe(secondObserver)
        vm.disposables.add(secondObserver)

        var third: ApiObservable? = App.instance.preloadedHomeList
        App.instance.preloadedHomeList = null
        if (third == null) {
            // The page was just reset, so this always requests page 1.
            third = ApiClient.getInstance().homeList(vm.page)
        }
        val thirdObserver = ResultObserver<Any>({ vm.onHomeList(it) }, { vm.onHomeListError(it) })
        third.subscribeOn(background)
            .observeOn(UiSchedulers.main())
            .subscribe(thirdObserver)
        vm.disposables.add(thirdObserver)
    }

    /**
     * Opens a post by its content type, 1 to 5. Items that are not a WeiboPost and unknown types
     * are ignored.
     */
    override fun onItemClick(adapter: ListAdapter<*, *>, view: View, position: Int) {
        val cp = listAdapter ?: return
        val o = cp.data[position] as? WeiboPost ?: return
        when (o.getContentType()) {
            1 -> {
                // The article is marked as read before its web page opens.
                PrefsCache.getInstance().saveReadArticle(o.getId())
                val ri = ShareContent()
                // The post id is filled into the detail-URL template, and the page opens as
                // shareable.
                ri.applinkurl = TextFormat.format(getString(R.string.url_listener_home_article_detail), o.getId())
                ri.pagetitle = getString(R.string.share_msg_article_title)
                ri.content = getString(R.string.share_msg_article_content)
                ri.isShare = true
                ri.id = o.getId()
                JsWebActivity.startWeb(ri, 1, false)
            }
            2 -> WbDetailActivity.startDetailFromNotification(o.getId(), null)
            3 -> ExpertShotVideoDetailActivity.startActivity(o.getId())
            4 -> {
                // Uses a locally known expert if there is one; otherwise loadExpert fetches it,
                // and the expertInfo observer opens the detail.
                val info = UserInfoManager.getInstance().findExpert(o.getExpertId())
                if (info != null) {
                    AppRouter.getInstance().openUserDetail(info)
                } else {
                    viewModel?.loadExpert(o.getExpertId())
                }
            }
            5 -> {
                val list = ArrayList<ActionTarget2>()
                list.add(ActionTarget2(o.getId()))
                QuestionDetailListActivity.Launcher.launchViaPendingIntent(0, list)
            }
        }
    }

    /**
     * The retry callback is removed before teardown so the handler cannot call getFirstData on a
     * destroyed fragment.
     */
    override fun onDestroy() {
        handler.removeCallbacks(refreshRunnable)
        super.onDestroy()
        ErrorLog3.d("onDestroy")
        tipDialog?.let { dlg ->
            if (dlg.isShowing) {
                dlg.dismiss()
            }
            tipDialog = null
        }
        listAdapter?.release()
    }

    /**
     * One handler for all header buttons, dispatched by view id. Most ids start a list activity;
     * some post to the app event bus instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_psychological_counseling -> AppEventBus.bus.post(EventKey(1))
            R.id.bt_talk_hotline -> AppEventBus.bus.post(EventKey(MainActivity.hotlineTab))
            R.id.bt_psychological_test, R.id.bt_psychological_test_see_more -> ActivityNavigator.start(
                PsychologicalTestListActivity::class.java
            )
            R.id.bt_psychological_articles, R.id.bt_article_see_more -> ActivityNavigator.start(
                PsychologicalArticleListActivity::class.java
            )
            R.id.bt_shot_video, R.id.bt_shot_video_more -> ActivityNavigator.start(
                ShotVideoListActivity::class.java
            )
            // The classroom needs a logged-in user; a logged-out tap redirects to login and stops
            // there.
            R.id.bt_psychological_classroom -> if (!UserSession.getInstance().isLogin()) {
                LoginFirstActivity.LoginRedirect.redirectToLogin()
                return
            } else {
                val ri = ShareContent()
                val url = getString(R.string.url_study_classroom)
                val userId = UserSession.getInstance().getUserId()
                val openId = UserSession.getInstance().getOpenId()
                val accountType = UserSession.getInstance().getLoginType()
                val ts = System.currentTimeMillis()
                var signCode = StringHelper.getCode()
                // Default check: MD5 of code, openId, the constant and ts. For account type 0,
                // code becomes "0" and the check is MD5 of (MD5 of account plus constant) plus ts.
                var checkCode = HashUtil.md5(signCode + openId + "SIGN_SALT" + ts)
                if (accountType == 0) {
                    val innerHash = HashUtil.md5(UserSession.getInstance().getAccount() + "SIGN_SALT")
                    checkCode = HashUtil.md5(innerHash + ts)
                    signCode = "0"
                }
                // Chooses how to join the query. Example: "page" becomes "page?userid=…", and
                // "page?a=1" becomes "page?a=1&userid=…".
                val connector = if (url.contains("?", false)) "&" else "?"
                ri.applinkurl = buildString {
                    append(url)
                    append(connector)
                    append("userid=")
                    append(userId)
                    append("&openid=")
                    append(openId)
                    append("&logintype=")
                    append(accountType)
                    append("&code=")
                    append(signCode)
                    append("&md5check=")
                    append(checkCode)
                    append("&timestamp=")
                    append(ts)
                }
                ri.pagetitle = getString(R.string.home_bt_psychological_classroom)
                ri.isShare = true
                ri.isDirectFinish = false
                JsWebActivity.startWeb(ri, 1, true)
            }
            R.id.tv_notify -> {
                // Opens the notice the ticker is showing now; with no current notice, nothing
                // happens.
                val n = noticeView?.getCurrent() ?: return
                AppRouter.getInstance().openLink(n.getUrl(), "")
            }
            R.id.bt_wb -> ActivityNavigator.start(WbAllListActivity::class.java)
            R.id.bt_publish_wb -> WbPublishActivity.onStartActivity()
            R.id.iv_photo -> {
                val tg = topPhoto
                // A missing single banner or empty link makes the tap do nothing.
                if (tg == null || TextUtils.isEmpty(tg.getLinkUrl())) return
                AppRouter.getInstance().openLink(tg.getLinkUrl(), tg.getTitle())
            }
            R.id.ll_load_error -> getFirstData()
        }
    }

    /**
     * Stores the id of the post at this position for later lookup. The position must be a valid
     * index into adapter data; non-post items or null ids leave the map unchanged.
     */
    fun rememberItemId(position: Int) {
        val item = listAdapter?.data?.get(position)
        val post = item as? WeiboPost
        if (post != null) {
            val id = post.getId()
            if (id != null) {
                idByPosition[position] = id
            }
        }
    }

    /**
     * Both views are hidden first and shown again only for a non-empty list with an adapter
     * present.
     */
    fun updateShotVideos(videos: List<VideoCourse>?) {
        shotVideoRecycler?.visibility = View.GONE
        shotVideoLayout?.visibility = View.GONE
        if (!videos.isNullOrEmpty() && shotVideoAdapter != null) {
            shotVideoRecycler?.visibility = View.VISIBLE
            shotVideoLayout?.visibility = View.VISIBLE
            shotVideoAdapter?.update(videos)
        }
    }

    /**
     * Sends a comment and passes the outcome to the view model; unlike other actions, nothing is
     * stored in idByPosition.
     */
    override fun onCommentSent(contextId: String, comment: String) {
        val vm = viewModel ?: return
        val observer = ResultObserver<Any>(
            { vm.onCommentOk(contextId, comment, it) },
            { vm.onCommentError(it) }
        )
        ApiClient.getInstance()
            .sendComment(contextId, comment)
            .subscribeOn(RxSchedulers.background)
            .observeOn(UiSchedulers.main())
            .subscribe(observer)
        vm.disposables.add(observer)
    }

    override fun onReplySent(position: Int, contextId: String?, targetId: String) {
        // The id is stored before the view-model check, so it is recorded even if the request is
        // not sent.
        idByPosition[position] = targetId
        val vm = viewModel ?: return
        val observer = ResultObserver<Any>(
            { vm.onReplyOk(contextId, position, it) },
            { vm.onReplyError(it) }
        )
        ApiClient.getInstance()
            .sendReply(contextId, targetId, null)
            .subscribeOn(RxSchedulers.background)
            .observeOn(UiSchedulers.main())
            .subscribe(observer)
        vm.disposables.add(observer)
    }

    /**
     * Records the id under its position, then sends the like; the result goes to vm.onLikeOk with
     * that position.
     */
    override fun onLikeToggled(position: Int, id: String) {
        idByPosition[position] = id
        val vm = viewModel ?: return
        val observer = ResultObserver<Any>(
            { vm.onLikeOk(position, it) },
            { vm.onLikeError(it) }
        )
        ApiClient.getInstance()
            .like(id)
            .subscribeOn(RxSchedulers.background)
            .observeOn(UiSchedulers.main())
            .subscribe(observer)
        vm.disposables.add(observer)
    }

    /**
     * Stores the pending target and shows a confirm dialog; nothing happens if the host activity
     * is missing or finishing. A later request overwrites the pending target.
     */
    override fun onDeleteClick(position: Int, id: String) {
        idByPosition[position] = id
        val act = hostActivity
        if (act != null && !act.isFinishing) {
            pendingDeleteId = id
            pendingDeletePosition = position
            if (deleteDialog == null) {
                val dialog = ComposeDialog(act)
                dialog.buttonListener = object : ComposeDialog.OnButtonClickListener {
                    override fun onBtCancelClick(view: View?) {}

                    // Reads the pending fields when OK is pressed, so the reused dialog deletes
                    // the latest target. Cancel does nothing.
                    override fun onBtOkClick(view: View?) {
                        val deleteId = pendingDeleteId
                        if (deleteId != null) {
                            val vm = viewModel
                            if (vm != null) {
                                val deletePosition = pendingDeletePosition
                                val observer = ResultObserver<Any>(
                                    { vm.onDeleteOk(deletePosition, it) },
                                    { vm.onDeleteError(it) }
                                )
                                ApiClient.getInstance()
                                    .delete(deleteId)
                                    .subscribeOn(RxSchedulers.background)
                                    .observeOn(UiSchedulers.main())
                                    .subscribe(observer)
                                vm.disposables.add(observer)
                            }
                        }
                    }
                }
                deleteDialog = dialog
            }
            val dialog = deleteDialog
            if (dialog != null) {
                dialog.show()
                // The text is set after show(), on the same reused dialog.
                dialog.setContent(getString(R.string.delete_dialog_tip))
            }
        }
    }

    /**
     * Needs both the adapter and the title view; an empty or null list hides the title and the
     * list.
     */
    fun updateGoodItems(items: List<CommunityPost>?) {
        val ga = goodAdapter ?: return
        val tv = goodTitle ?: return
        if (items.isNullOrEmpty()) {
            tv.visibility = View.GONE
            goodRecycler?.visibility = View.GONE
            return
        }
        tv.visibility = View.VISIBLE
        goodRecycler?.visibility = View.VISIBLE
        ga.update(items)
    }

    /**
     * Loads the ticker and shows the first notice at once. One notice stops scrolling; more than
     * one starts scrolling, with the first step after 8 seconds.
     */
    fun updateNotices(items: List<HomeNotice>?) {
        val s = noticeView ?: return
        if (items.isNullOrEmpty()) {
            s.visibility = View.GONE
            return
        }
        s.visibility = View.VISIBLE
        s.setList(items)
        val notices = s.items
        s.textView.text = (notices[0] as HomeNotice).getText()
        if (notices.size <= 1) {
            s.isScrolling = false
            return
        }
        // The isScrolling flag keeps repeated updates from posting scrollTask a second time.
        if (!s.isScrolling) {
            s.isScrolling = true
            s.scrollHandler.postDelayed(s.scrollTask, 8000L)
        }
    }

    /**
     * Ends the gesture at once when the view model has flagged no more data; otherwise asks for
     * the next page.
     */
    override fun onLoadMore(bj: SmartRefreshApi) {
        if (keepLoading) {
            bj.finishLoadMore(true)
            return
        }
        viewModel?.loadMore()
    }

    override fun onRefresh(refreshLayout: SmartRefreshApi) {
        getFirstData()
    }

    /**
     * Maps a position key to the stored post id, then scans the current data for it. Example: like
     * at position 5 stores "a"; after an insert above, "a" is at 6 and 6 is returned. Returns -1
     * if no id is stored or the post is gone.
     */
    fun findPositionById(cp: CommunityFeedAdapter, pos: Int): Int {
        val target = idByPosition[pos] ?: return -1
        for (i in cp.data.indices) {
            val itemId = (cp.data[i] as? WeiboPost)?.getId()
            if (target == itemId) return i
        }
        return -1
    }

    /**
     * Types 2 and 3 use the typed collect call only while DataHolder is not enabled; every other
     * case uses the plain call.
     */
    override fun onCollect(refType: Int, position: Int, referId: String) {
        rememberItemId(position)
        val vm = viewModel ?: return
        val call = if (!DataHolder.isEnabled() && (refType == 2 || refType == 3)) {
            ApiClient.getInstance().collectTyped(referId)
        } else {
            ApiClient.getInstance().collect(referId)
        }
        val observer = ResultObserver<Any>(
            { vm.onCollectOk(position, it) },
            { vm.onCollectError(it) }
        )
        call.subscribeOn(RxSchedulers.background)
            .observeOn(UiSchedulers.main())
            .subscribe(observer)
        vm.disposables.add(observer)
    }

    override fun onCancelCollect(refType: Int, position: Int, referId: String) {
        rememberItemId(position)
        val vm = viewModel ?: return
        // Unlike onCollect, types 2 and 3 always use the typed cancel call, whatever DataHolder
        // reports.
        val call = if (refType == 2 || refType == 3) {
            ApiClient.getInstance().cancelCollectTyped(referId)
        } else {
            ApiClient.getInstance().cancelCollect(referId)
        }
        val observer = ResultObserver<Any>(
            { vm.onCancelCollectOk(position, it) },
            { vm.onCancelCollectError(it) }
        )
        call.subscribeOn(RxSchedulers.background)
            .observeOn(UiSchedulers.main())
            .subscribe(observer)
        vm.disposables.add(observer)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Shows the section only when there are articles and the adapter exists; otherwise hides the
     * title block and the list.
     */
    fun updateArticles(articles: List<ExpertReview>?) {
        val a = articleAdapter
        if (articles.isNullOrEmpty() || a == null) {
            articleLayout?.visibility = View.GONE
            articleRecycler?.visibility = View.GONE
        } else {
            a.update(articles)
            articleLayout?.visibility = View.VISIBLE
            articleRecycler?.visibility = View.VISIBLE
        }
    }

    fun updatePsychTests(tests: List<PsychTest>?) {
        val a = psychTestAdapter
        if (tests.isNullOrEmpty() || a == null) {
            testLayout?.visibility = View.GONE
            psychTestRecycler?.visibility = View.GONE
        } else {
            // At most three tests are shown; a longer list passes a view of its first three, and a
            // shorter one is copied.
            val items: List<PsychTest> = if (tests.size > 3) tests.subList(0, 3) else ArrayList(tests)
            a.update(items)
            testLayout?.visibility = View.VISIBLE
            psychTestRecycler?.visibility = View.VISIBLE
        }
        // Posts MainActivity's guide task on the feed list after every update, including an empty
        // one.
        val act = activity
        mainRecycler?.let { rv ->
            if (act is MainActivity) {
                rv.post(act.guideTask)
            }
        }
    }

    /**
     * Empty or null: clears the photo image and hides the pager. One banner: shows it as the
     * static photo. More: the pager gets at most 20, so 25 banners show the first 20.
     */
    fun updateBanner(banners: List<HomeItem>?) {
        if (banners.isNullOrEmpty()) {
            topPhotoView?.setImageDrawable(null)
            bannerPager?.visibility = View.GONE
            return
        }
        if (banners.size == 1) {
            topPhoto = banners[0]
            topPhotoView?.visibility = View.VISIBLE
            ImageLoadUtils.load(topPhotoView, banners[0].getImageUrl())
            bannerPager?.visibility = View.GONE
        } else {
            bannerAdapter?.setData(if (banners.size > 20) banners.subList(0, 20) else banners)
            topPhotoView?.visibility = View.INVISIBLE
            bannerPager?.visibility = View.VISIBLE
        }
    }

}
