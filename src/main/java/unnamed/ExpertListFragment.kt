/*
 * Shows a paged list of experts below a header that holds a search bar with rotating hint lines
 * and a two-row grid of sort types, with pull-to-refresh and load-more. onCreateView builds the
 * root view or reuses it, connects the view model's LiveData fields to handler objects, then calls
 * getFirstData. getFirstData cancels any pending work and requests page 1 with the selected sort
 * type. The result reaches onFirstPageLoaded, which resets paging and replaces the adapter data.
 * Later pages come through onLoadMore unless noMoreData is set, and onResume shows a tips dialog
 * while a stored preference flag is still true.
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity
import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity
import com.peltavan.android.full.user.main.ui.activity.MainActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseListAdapter
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The fragment is its own refresh and load-more listener, the click listener for the header icon
 * and retry view, and the item click listener for expert rows.
 */
class ExpertListFragment : Fragment(), BaseListAdapter.OnItemClickListener, View.OnClickListener, RefreshListener {

    /**
     * This field shadows Fragment.getActivity and is set in onCreateView. When it is null,
     * initViews skips the sort grid and list setup and onResume skips the dialog.
     */
    @JvmField
    var activity: FragmentActivity? = null
    var headerView: RelativeLayout? = null
    var statusView: MultipleStatusView? = null
    var refreshLayout: RefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var viewModel: QuestionListViewModel? = null
    var tipsDialog: ComposeDialog? = null
    /**
     * Cleared on every first-page load. While it is true, onLoadMore only re-enables refresh and
     * requests nothing.
     */
    var noMoreData: Boolean = false
    var pageNumber: Int = 0
    var expertAdapter: ExpertListAdapter? = null
    var sortAdapter: SortTypeAdapter? = null
    var sortItems: ArrayList<SortTypeItem>? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * getFirstData, onFirstPageLoaded and onDestroy remove this task from mainHandler, so a queued
     * run cannot fire after a new load or after destruction.
     */
    val refreshTask = ExpertListTask(this, 0)
    val pendingState = ListenerListState()
    /**
     * Kept across view recreations so that onCreateView reuses the root instead of inflating it
     * again.
     */
    var rootView: View? = null
    /**
     * Kept so initViews can remove the previous listener before adding a new one. Without this,
     * every reuse of rootView would stack one more scroll listener.
     */
    private var scrollListener: ScrollListener? = null

    companion object {
        const val NO_VALUE = 0
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getFirstData()
    }

    /**
     * Resets the header to its resting position and visible state, then asks the view model for
     * page 1 with sortOrder 2 and category "all".
     */
    fun getFirstData() {
        mainHandler.removeCallbacks(refreshTask)
        headerView?.apply {
            translationY = 0f
            visibility = View.VISIBLE
        }
        viewModel?.apply {
            // Takes the filter from the selected sort item, or 0 when there is no sort adapter.
            // For example, selecting the item created as SortTypeItem(9, ...) sends 9.
            filterType = sortAdapter?.selected?.sortType ?: 0
            sortOrder = 2
            category = "all"

            if (TextUtils.isEmpty(category)) {
                questionsLiveData.postValue(null)
            } else {
                page = 1
                // Disposes a request that is still running, so an older page-1 response cannot
                // arrive after a newer one.
                if (requestDisposable != null && requestDisposable?.isDisposed == false) {
                    DisposeHelper.dispose(requestDisposable)
                }
                // The request runs on the io scheduler and delivers on the UI scheduler. The
                // success and error handlers both receive the view model.
                val observable = GeiliApi.getInstance().searchExpert(page, sortOrder, filterType, category)
                    .subscribeOn(WorkSchedulers.io)
                    .observeOn(SchedulerProvider.ui())
                val observer = ResultObserver(SuccessHandler(this), ErrorHandler(this))
                observable.subscribe(observer)
                // Stored so the next call can dispose it. It is also added to compositeDisposable.
                requestDisposable = observer
                compositeDisposable.add(observer)
            }
            // When the host is MainActivity, its weakRunnable is posted to the list's message
            // queue so it runs later on the main thread.
            val activityObj = getActivity()
            recyclerView?.also {
                if (activityObj is MainActivity) {
                    it.post(activityObj.weakRunnable)
                }
            }
        }
    }

    /**
     * Runs on both a freshly inflated root and a reused one, so each part of the header is cleared
     * before it is rebuilt.
     */
    fun initViews(view: View) {
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as RefreshLayout?
        headerView = view.findViewById<RelativeLayout>(R.id.rl_header_suspension)
        statusView = view.findViewById<MultipleStatusView>(R.id.multiple_status_view)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        refreshLayout?.also { layout ->
            layout.setRefreshFooter(
                RefreshFooterView(App.instance),
                ScreenUtil.getScreenWidth(),
                DensityUtil.dp2px(App.instance, 40f))
            val smartRefreshLayout = layout as SmartRefreshLayout
            smartRefreshLayout.f = 200
            val classicsHeader = RefreshHeaderView(App.instance)
            classicsHeader.spinnerStyle = HeaderSpinnerStyle.TRANSLATE
            classicsHeader.setAccentColor(App.instance.resources.getColor(R.color.main_color))
            val screenWidth = ScreenUtil.getScreenWidth()
            // Falls back to the application instance when the fragment has no activity yet.
            val appContext = activity?.applicationContext ?: App.instance
            smartRefreshLayout.c(classicsHeader, screenWidth, DensityUtil.dp2px(appContext, 30f))
        }
        val typeface = FontLoader.getTypeface()
        if (null != headerView) {
            // Clearing first keeps a reused root from collecting a second copy of the header
            // layout.
            headerView!!.removeAllViews()
            View.inflate(context, R.layout.expert_header_layout, headerView)
            val toolbarIcon = headerView!!.findViewById<View>(R.id.iv_actionbar_right)
            toolbarIcon.setOnClickListener(this)
            val iconFont = headerView!!.findViewById<TextView?>(R.id.iv_search_icon)
            iconFont?.typeface = typeface
            val searchHintView = headerView!!.findViewById<ViewFlipper?>(R.id.vf_search_hint)
            searchHintView?.also { flipper ->
                val context = context
                    ?: return@also
                // Removes old hint views so that a reuse does not add the hint lines twice.
                flipper.removeAllViews()
                // Each hint line becomes a single-line gray 13sp TextView that fills the flipper
                // and is cut off with an ellipsis at the end. The flipper then cycles through
                // them.
                context.getColor(R.color.gray).also { color ->
                    sequenceOf(
                        "\u641c\"\u7126\u8651\"\"\u6291\u90c1\"\u627e\u5bf9\u53e3\u54a8\u8be2\u5e08",
                        "\u8bd5\u8bd5\u641c\"\u5a5a\u59fb\u60c5\u611f\"\"\u4eb2\u5b50\u5173\u7cfb\"",
                        "\u641c\u57ce\u5e02\uff0c\u627e\u672c\u5730\u54a8\u8be2\u5e08",
                        "\u8f93\u5165\u59d3\u540d\uff0c\u76f4\u8fbe TA \u7684\u4e3b\u9875",
                        "\u4e00\u53e5\u8bdd\u63cf\u8ff0\u4f60\u7684\u56f0\u6270\uff0c\u667a\u80fd\u5339\u914d",
                    ).forEach { content ->
                        TextView(context).also { textView ->
                            textView.text = content
                            textView.setTextColor(color)
                            textView.textSize = 13f
                            textView.maxLines = 1
                            textView.ellipsize = TextUtils.TruncateAt.END
                            textView.gravity = Gravity.CENTER_VERTICAL
                            textView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)
                        }.also { textView ->
                            flipper.addView(textView)
                        }
                    }
                    flipper.startFlipping()
                }
            }
            activity?.also { newActivity ->
                val sortTypeRecyclerView = headerView!!.findViewById<RecyclerView>(R.id.rv_sort_type)
                // The sort list is built once and cached in sortItems, so recreated views keep the
                // same order.
                var orderedList = sortItems
                if (null == orderedList) {
                    orderedList = ArrayList<SortTypeItem>()
                    orderedList.add(SortTypeItem(0, getString(R.string.expert_sort_type_0)))
                    orderedList.add(SortTypeItem(1, getString(R.string.expert_sort_type_1)))
                    orderedList.add(SortTypeItem(9, getString(R.string.expert_sort_type_9)))
                    orderedList.add(SortTypeItem(5, getString(R.string.expert_sort_type_5)))
                    orderedList.add(SortTypeItem(10, getString(R.string.expert_sort_type_10)))
                    orderedList.add(SortTypeItem(4, getString(R.string.expert_sort_type_4)))
                    orderedList.add(SortTypeItem(6, getString(R.string.expert_sort_type_6)))
                    orderedList.add(SortTypeItem(11, getString(R.string.expert_sort_type_11)))
                    orderedList.add(SortTypeItem(7, getString(R.string.expert_sort_type_7)))
                    orderedList.add(SortTypeItem(2, getString(R.string.expert_sort_type_2)))
                    orderedList.add(SortTypeItem(8, getString(R.string.expert_sort_type_8)))
                    orderedList.add(SortTypeItem(3, getString(R.string.expert_sort_type_3)))
                    sortItems = orderedList
                }
                // Interleave the first and second halves for the two-row horizontal grid
                val targetList = ArrayList<SortTypeItem>()
                // Produces the order first[0], second[0], first[1], second[1] and so on. A
                // horizontal grid fills each column top to bottom, so with two rows the first half
                // runs along the top row and the second half along the bottom. With 12 items,
                // halfSize is 6 and the order is 0,6,1,7,2,8 and so on. With 5 items, the order is
                // 0,2,1,3 and then 4 is appended.
                val halfSize = orderedList.size / 2
                for (index in 0 until halfSize) {
                    targetList.add(orderedList[index])
                    targetList.add(orderedList[index + halfSize])
                }
                if (orderedList.size % 2 != 0) {
                    targetList.add(orderedList[orderedList.size - 1])
                }
                val sortTypeAdapter = SortTypeAdapter(newActivity, targetList)
                sortAdapter = sortTypeAdapter
                sortTypeRecyclerView.layoutManager = GridLayoutManager(
                    newActivity, LayoutUtil.getSpanCount(2, newActivity), GridLayoutManager.HORIZONTAL, false)
                sortTypeRecyclerView.adapter = sortTypeAdapter
                // The first ordered entry starts selected, and getFirstData reads it as the
                // filter.
                sortTypeAdapter.setSelectedItem(orderedList[0])
                sortTypeAdapter.setOnItemClickListener(ExpertSortItemClickListener(sortTypeAdapter, this))
                val newAdapter = ExpertListAdapter(newActivity)
                expertAdapter = newAdapter
                // The diff callback lets update work out item-level changes instead of redrawing
                // the whole list.
                newAdapter.setDiffCallback(ExpertDiffCallback())
                newAdapter.setOnItemClickListener(this)
                recyclerView = view.findViewById<RecyclerView>(R.id.public_rv)
                recyclerView!!.layoutManager = CustomLinearLayoutManager(newActivity)
                recyclerView!!.adapter = newAdapter
                (recyclerView!!.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

                // Converts 8dp to pixels with rounding. At density 2.75, 8 × 2.75 + 0.5 = 22.5,
                // which becomes 22.
                val spacingPx = (8f * resources.displayMetrics.density + 0.5f).toInt()
                val dividerPaint = Paint().apply { color = resources.getColor(R.color.gray_light, newActivity.theme) }
                // Walks backwards so each removal does not shift indices that are still to be
                // checked. This drops any earlier SpacingDecoration so a reused list does not get
                // double spacing.
                for (i in recyclerView!!.itemDecorationCount - 1 downTo 0) {
                    if (recyclerView!!.getItemDecorationAt(i) is SpacingDecoration) {
                        recyclerView!!.removeItemDecorationAt(i)
                    }
                }
                recyclerView!!.addItemDecoration(SpacingDecoration(newAdapter, spacingPx, dividerPaint))

                headerView?.also { header ->
                    header.viewTreeObserver.addOnGlobalLayoutListener(SuspensionLayoutListener(header, this))
                }
            }
        }
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        // The new listener is stored so the next initViews call can detach it.
        scrollListener = ScrollListener(this).also { recyclerView?.addOnScrollListener(it) }
        // Event collection is bound to viewLifecycleOwner rather than to the fragment itself.
        AppEventBus.collect(viewLifecycleOwner, AppEventBus.events(), ExpertListCollector(this, 0))
    }

    override fun onClick(v: View) {
        // Repeated fast clicks on the same view id are ignored.
        if (ClickUtil.isFastClick(v.id)) {
            return
        }
        when (v.id) {
            R.id.iv_actionbar_right -> {
                ActivityStarter.start(SearchExpertListActivity::class.java)
            }
            // The load-error view acts as a retry that reloads page 1.
            R.id.ll_load_error -> {
                getFirstData()
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity = getActivity()
        viewModel = ViewModelProvider(this)[QuestionListViewModel::class.java]
        val currentRootView = rootView
        if (currentRootView == null) {
            // Inflated without a parent. The container attaches it after the method returns.
            val view = inflater.inflate(R.layout.public_list_fragment, null)
            rootView = view
            initViews(view)
        } else {
            (currentRootView.parent as? ViewGroup)?.removeView(currentRootView)
            initViews(currentRootView)
        }
        viewModel?.apply {
            // First-page results go to onFirstPageLoaded. The other LiveData fields are routed to
            // handler objects through ObserverAdapter.
            questionsLiveData.observe(viewLifecycleOwner) { data -> onFirstPageLoaded(data as List<*>?) }
            dataEvent.observe(viewLifecycleOwner, ObserverAdapter(ActionDispatcher4(this@ExpertListFragment, 3)))
            loadingState.observe(viewLifecycleOwner, ObserverAdapter(StatusObserver(this@ExpertListFragment, 1)))
            resultCounts.observe(viewLifecycleOwner, ObserverAdapter(ErrorObserver(this@ExpertListFragment, 2)))
            errorMessage.observe(viewLifecycleOwner, ObserverAdapter(UiCallbackDispatcher(this@ExpertListFragment, 1)))
            toastMessage.observe(viewLifecycleOwner, ObserverAdapter(ToastObserver(this@ExpertListFragment, 1)))
            statusCode.observe(viewLifecycleOwner, ObserverAdapter(CodeObserver(this@ExpertListFragment, 1)))
        }
        // Every view creation starts again from page 1.
        getFirstData()
        return rootView
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(refreshTask)
        // A dialog that is showing is cancelled, and the reference is dropped, so no dialog
        // outlives the fragment.
        tipsDialog?.also { dialog ->
            if (dialog.isShowing) {
                dialog.cancel()
            }
            tipsDialog = null
        }
        super.onDestroy()
    }

    override fun onItemClick(view: View, position: Int) {
        expertAdapter?.also { adapter ->
            adapter.getDataList()?.also { products ->
                ExpertDetailListActivity.Launcher.start(position, ArrayList<ExpertInfo>(products), false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the fast-click state so the first tap after returning is not ignored.
        ClickUtil.reset()
        refreshLayout?.also { layout ->
            val state = layout.state
            // Re-enables nested scrolling when the layout was left in a state other than None.
            if (state != RefreshState.None) {
                layout.setEnableNestedScrolling(true)
                (layout as SmartRefreshLayout).e(true)
            }
        }
        val prefsCache = PrefsCache.getInstance()
        // A failed read counts as true, so the dialog still appears.
        val showDialog = runCatching { prefsCache.prefs.getBoolean("IsShowExpertDialog", true) }.getOrDefault(true)
        if (showDialog && null != activity) {
            // The flag is cleared before the dialog is shown, so later resumes do not show it
            // again.
            PrefsWriter.putBoolean(PrefsCache.getInstance().prefs, "IsShowExpertDialog", false)
            activity?.also {
                // The dialog is built once and reused as long as the fragment keeps the reference.
                if (null == tipsDialog) {
                    val dialog = ComposeDialog(it)
                    dialog.setTitleText(getString(R.string.expert_dialog_tips))
                    dialog.setOkText(getString(R.string.dialog_got_it_bt))
                    dialog.textGravity.value = Gravity.START
                    val okListener = OkClickListener()
                    dialog.okVisible.value = true
                    dialog.okListener = okListener
                    tipsDialog = dialog
                }
                tipsDialog?.show()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With nothing more to load, only refresh is re-enabled and the view model is not asked
        // for another page.
        if (noMoreData) {
            refreshLayout.setEnableRefresh(true)
            return
        }
        viewModel?.loadNextPage()
    }

    /**
     * The first page of experts: paging back to the start, any pending refresh cancelled, loading
     * on again, the list replaced and scrolled to the top.
     */
    fun onFirstPageLoaded(data: List<*>?) {
        rootView?.post(ExpertListRunnable(this))
        pageNumber = 0
        mainHandler.removeCallbacks(refreshTask)
        noMoreData = false
        pendingState.javaClass
        refreshLayout?.let { layout ->
            layout.setEnableNestedScrolling(true)
            val smartRefreshLayout = layout as SmartRefreshLayout
            smartRefreshLayout.e(true)
            smartRefreshLayout.f(true)
        }
        // The status view is hidden only for a non-empty list. A null or empty result keeps its
        // current visibility.
        if (!data.isNullOrEmpty() && statusView?.visibility == View.VISIBLE) {
            statusView?.visibility = View.GONE
        }
        expertAdapter?.update(data)
        headerView?.apply {
            translationY = 0f
            visibility = View.VISIBLE
        }
        recyclerView?.scrollToPosition(0)
    }
}
