/*
 * Shows a paged, pull-to-refresh question list with a search box, a sort-type grid and a per-user
 * header list, driven by a view model whose live data and event-channel flows call back into the
 * fragment. onCreateView gets the view model, builds or reuses the root view through initView,
 * attaches observers and then calls getFirstData. Pull-to-refresh, sort changes and error retries
 * also go through getFirstData, which copies the chosen sort type and search text into the view
 * model before asking it to reload. onFirstPageLoaded resets paging state and replaces the adapter
 * contents, while onLoadMore either closes the footer at once or asks for the next page.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity
import com.peltavan.android.full.user.main.ui.activity.MainActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseListAdapter
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateOneActivity
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.ArrayList

/**
 * 提问列表
 */
class QuestionListFragment : androidx.fragment.app.h(), BaseListAdapter.ItemClickListener, View.OnClickListener,
    RefreshListener {
    /**
     * Main-looper handler: refreshTask is removed from it in getFirstData, onFirstPageLoaded and
     * onDestroy, so a queued run is dropped at each of those points.
     */
    val handler = Handler(Looper.getMainLooper())
    val refreshTask = RefreshRunnable(this, 3)
    val throttler = ListenerListState()
    var hostActivity: FragmentActivity? = null
    var rootView: View? = null
    var recyclerView: RecyclerView? = null
    var headerContainer: RelativeLayout? = null
    var searchView: View? = null
    var searchEdit: EditText? = null
    var clearButton: TextView? = null
    var searchButton: TextView? = null
    var sortAdapter: SortTypeAdapter? = null
    var publicAdapter: PublicListAdapter? = null
    var headerAdapter: QuestionHeaderAdapter? = null
    var viewModel: QuestionListViewModel2? = null
    var refreshLayout: SmartRefreshApi? = null
    var actionbar: CustomActionbar? = null
    var listHeaderView: View? = null
    /**
     * Read by onLoadMore and cleared in onFirstPageLoaded; while true, a load-more gesture just
     * finishes the footer without asking the view model for data.
     */
    var noMoreData = false
    var statusView: MultipleStatusView? = null
    /**
     * Starts at INITIAL_INDEX and is set back to 0 whenever a first page arrives.
     */
    var listIndex: Int = QuestionListFragment.INITIAL_INDEX
    /**
     * Built lazily by showAnswerSelect and reused; dismissDialog cancels it and sets it to null,
     * so the next call builds a fresh dialog on the current activity.
     */
    var loadingDialog: AnswerSelectDialog? = null
    var loadingFooter: LoadingFooter? = null
    /**
     * Kept so initView can remove the previous listener before adding a new one, because initView
     * runs again when a cached root view is reused; without the removal, listeners would stack up.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * A pull reloads from the first page, using the current sort type and keyword.
     */
    override fun onRefresh(layout: SmartRefreshApi) {
        getFirstData()
    }

    fun getFirstData() {
        TextUtils.isEmpty("getFirstData")
        // Drop any queued refreshTask so it cannot run on top of this reload.
        handler.removeCallbacks(refreshTask)
        viewModel?.let {
            // With no selected sort item the view model keeps its previous type; the keyword falls
            // back to an empty string when the search box has not been built.
            sortAdapter?.selected?.let { sort -> it.type = sort.typeId }
            it.keyword = searchEdit?.text?.toString() ?: ""
            it.refreshList()

            /**加载数据时主页的title回复位置*/
            if (MainActivity.currentTab == MainActivity.questionTab) {
                // Only while the question tab is current: the header's vertical offset goes back
                // to 0, and the activity's weakRunnable is posted to the list's queue, so it runs
                // after the current pass.
                headerContainer?.translationY = 0.0f
                val hostActivity = activity
                val listView = recyclerView
                if (listView != null && hostActivity is MainActivity) listView.post(hostActivity.weakRunnable)
            }
        }
    }

    /**
     * Does nothing when no dialog exists; otherwise cancels it only if showing, and always drops
     * the reference.
     */
    fun dismissDialog() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
            loadingDialog = null
        }
    }

    fun initView(root: View) {
        refreshLayout = root.findViewById<View>(R.id.refreshLayout) as SmartRefreshApi?
        headerContainer = root.findViewById(R.id.rl_header_suspension)
        statusView = root.findViewById(R.id.multiple_status_view)

        // Registers this fragment so pulls call onRefresh and load-more calls onLoadMore; the
        // footer is screen-wide and 40dp high, and the header below is 30dp high and tinted with
        // main_color.
        refreshLayout?.let {
            it.setRefreshListener(this)
            it.setRefreshFooter(
                FooterView(App.instance),
                ScreenUtil2.getScreenWidth(),
                DensityUtil.dp2px(App.instance, 40f)
            )

            (it as SmartRefreshLayout).apply {
                f = 200
                c(
                    RefreshHeaderView(App.instance).apply {
                        style = HeaderStyle.LIST_STYLE
                        setAccentColor(App.instance.resources.getColor(R.color.main_color))
                    },
                    ScreenUtil2.getScreenWidth(),
                    DensityUtil.dp2px(hostActivity?.applicationContext ?: App.instance, 30f)
                )
            }
        }

        TextUtils.isEmpty("initChildView")
        // Everything in this block needs hostActivity, which onCreateView sets before calling
        // initView; if it is null, no search view, header, sort grid or list adapter is built, and
        // only the scroll listener, post and flows below run.
        hostActivity?.let { activity ->
            /**初始化搜索的view*/
            searchView = LayoutInflater.from(activity).inflate(R.layout.search_layout, null).apply {
                // The search layout is inflated with no parent, so its layout params must be set
                // explicitly.
                val searchLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams = searchLayoutParams
                searchEdit = findViewById(R.id.et_search)
                val iconSearch =
                    findViewById<TextView>(R.id.iv_search)
                clearButton =
                    findViewById(R.id.bt_clear)
                searchButton =
                    findViewById(R.id.bt_search)
                searchEdit?.setHint(R.string.search_question_hint)
                val fragmentResources = this@QuestionListFragment.resources
                val iconFont = Typeface.createFromAsset(
                    fragmentResources.assets,
                    fragmentResources.getString(R.string.icon_font_path)
                )
                clearButton?.typeface = iconFont
                iconSearch.typeface = iconFont
                clearButton?.visibility = View.GONE
                searchButton?.visibility = View.GONE
                /**为搜索编辑框设置事件*/
                searchEdit?.let {
                    // With focus and long-press turned off, a tap on the box goes to
                    // SearchEditClickListener instead of starting text entry in place.
                    it.isFocusable = false
                    it.isFocusableInTouchMode = false
                    /**禁止长按事件*/
                    it.isLongClickable = false
                    it.setOnClickListener(SearchEditClickListener())
                }

                setOnClickListener(SearchViewClickListener())
            }

            headerContainer?.let {
                // Cleared before inflating so that reusing the root view does not add a second
                // header.
                it.removeAllViews()
                View.inflate(context, R.layout.question_header_layout, it)
            }
            refreshLayout?.layout?.setBackgroundResource(R.color.gray_light)
            headerContainer?.let {
                actionbar = it.findViewById(R.id.ab)
                actionbar?.let { bar ->
                    bar.visibility = View.VISIBLE
                    bar.ivActionbarBackLeft
                        ?.setOnClickListener(this)
                    bar.tvActionbarRight
                        ?.setOnClickListener(this)
                }

                val sortList = it.findViewById<RecyclerView>(R.id.rv_sort_type)
                // Sort ids are not in display order: positions 0 to 4 carry ids 0, 1, 4, 2, 3, so
                // choosing the third item (question_sort_money) makes getFirstData set type 4.
                val sortTypes = ArrayList<SortTypeItem>()
                sortTypes.add(SortTypeItem(0, getString(R.string.question_sort_new)))
                sortTypes.add(SortTypeItem(1, getString(R.string.question_sort_hot)))
                sortTypes.add(SortTypeItem(4, getString(R.string.question_sort_money)))
                sortTypes.add(SortTypeItem(2, getString(R.string.question_sort_in)))
                sortTypes.add(SortTypeItem(3, getString(R.string.question_sort_mine)))
                val sortTypeAdapter = SortTypeAdapter(activity, sortTypes)
                sortAdapter = sortTypeAdapter
                // All five items sit in one grid whose span count comes from GridSpanHelper, given
                // 5 and the activity.
                sortList.layoutManager = GridLayoutManager(activity, GridSpanHelper.spanCount(5, activity))
                sortList.adapter = sortTypeAdapter
                /**默认选中第一个排序类型*/
                val sortData = sortTypeAdapter.dataList
                // Selecting item 0 and calling getFirstData here starts a load from inside
                // initView; onCreateView then calls getFirstData again after initView returns.
                if (sortData != null && sortData.isNotEmpty()) {
                    val sortType =
                        sortTypeAdapter.getItem(0) as SortTypeItem
                    sortAdapter?.let { sorter -> sorter.setSelectedItem(sortType); getFirstData() }
                }
                sortTypeAdapter.setOnItemClickListener(SortItemClickListener(sortTypeAdapter, this@QuestionListFragment))

            }

            listHeaderView =
                LayoutInflater.from(activity).inflate(R.layout.question_list_header_layout, null)

            val myRecyclerView = listHeaderView!!.findViewById<RecyclerView>(R.id.rv_my)
            headerAdapter = QuestionHeaderAdapter(activity, null)
            headerAdapter?.let { adapter ->
                if (QuestionHeaderAdapter.iconTypeface == null) {
                    QuestionHeaderAdapter.iconTypeface =
                        IconFontLoader.loadTypeface(
                            App.instance,
                            R.string.icon_font_path,
                            activity.assets
                        )
                }
                (LoginSession.getInstance().userId ?: "").let { userId ->
                    if (TextUtils.isEmpty(userId)) {
                        // A missing or empty user id clears the header data and id; a new,
                        // different id is stored and its header is loaded on a background thread;
                        // the same id leaves everything as it is.
                        adapter.headerData = null
                        adapter.userId = null
                    } else if (userId != adapter.userId) {
                        adapter.userId = userId
                        Thread(LoadHeaderRunnable(adapter, userId)).start()
                    }
                }
                val myLayoutManager = CustomLinearLayoutManager(activity)
                // The inner header list cannot scroll by itself, so it scrolls with its host.
                myLayoutManager.canScroll = false
                myRecyclerView.layoutManager = myLayoutManager
                myRecyclerView.adapter = adapter
                headerAdapter?.host = this@QuestionListFragment
                // The click listener gets the adapter itself, so item clicks can read its data.
                headerAdapter?.setOnItemClickListener(HeaderItemClickListener(adapter, 3))
            }
            val myLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            listHeaderView?.layoutParams = myLayoutParams


            publicAdapter = PublicListAdapter(activity, null)
            publicAdapter?.host = this
            publicAdapter?.setOnItemClickListener(this)
            recyclerView = root.findViewById(R.id.public_rv)
            recyclerView?.layoutManager = CustomLinearLayoutManager(activity)
            recyclerView?.adapter = publicAdapter

            /**防止刷新数据时闪动*/
            val itemAnimator: androidx.recyclerview.widget.f0? =
                recyclerView?.itemAnimator as? androidx.recyclerview.widget.f0
            itemAnimator?.g = false
            setActionbarText(R.string.icons_font_bt_shrink)
            // The ready runnable is posted to the list, so it runs after the views set up above
            // are attached.
            recyclerView?.let { listView -> hostActivity?.let { act -> listView.post(ListReadyRunnable(2, this, act)) } }
        }
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollListener = ScrollListener(this).also { recyclerView?.addOnScrollListener(it) }
        headerContainer?.post(ImageSuccessTask(this, 2))
        // Four flows are started against viewLifecycleOwner, so they stop with the current view;
        // each initView call, one per onCreateView, starts them again for the new view.
        FlowLaunchersKt.eventChannel.let { channel ->
            FlowLaunchersKt.launchInScope(
                viewLifecycleOwner,
                EventSubscription(channel),
                ActionConsumer(this, 2)
            )
            FlowLaunchersKt.launchInLifecycle(
                viewLifecycleOwner,
                LifecycleEventSubscription(channel),
                RefreshEventHandler(this)
            )
            FlowLaunchersKt.launchInScope(
                viewLifecycleOwner,
                FlowLaunchersKt.createCollector(),
                LoadEventHandler(this)
            )
            FlowLaunchersKt.launchInScope(
                viewLifecycleOwner,
                StateEventSubscription(channel),
                ReloadEventHandler(this, 1)
            )
        }
    }

    override fun onClick(view: View) {
        // Taps that ClickThrottle flags as too fast for the same view id are ignored; onResume
        // resets the throttle.
        if (!ClickThrottle.isFastClick(view.id)) {
            when (view.id) {
                R.id.bt_back -> {
                    publicAdapter?.let {
                        // Each tap flips the adapter's flag, redraws every row and swaps the
                        // actionbar icon between the open and shrink glyphs.
                        if (it.b) {
                            it.b = false
                            it.notifyDataSetChanged()
                            setActionbarText(R.string.icons_font_bt_open)
                        } else {
                            setActionbarText(R.string.icons_font_bt_shrink)
                            it.b = true
                            it.notifyDataSetChanged()
                        }
                    }
                }
                R.id.tv_actionbar_right -> {
                    // Creating a question needs a login; otherwise the user is sent to the login
                    // screen.
                    if (!LoginSession.getInstance().isLoggedIn) {
                        LoginFirstActivity.Launcher.redirectToLogin()
                    } else ActivityNavigator.startActivity(QuestionCreateOneActivity::class.java)
                }
                // Retrying from the error view reloads the first page.
                R.id.ll_load_error -> getFirstData()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        // Captured before initView runs, because initView builds its views only when this is
        // non-null.
        hostActivity = activity
        val provider = ViewModelFactory(
            viewModelStore,
            androidx.lifecycle.a0.b(this),
            androidx.lifecycle.a0.a(this)
        )
        val modelClass = QuestionListViewModel2::class
        val className = modelClass.qualifiedName
        if (className == null) {
            ErrorUtils.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            return null
        }
        // The key matches the default ViewModelProvider key format, "DefaultKey:" plus the
        // qualified name, so the same view model comes back from this viewModelStore each time the
        // view is recreated.
        viewModel = provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className) as QuestionListViewModel2
        rootView?.let { root ->
            (root.parent as? ViewGroup)?.removeView(root)
            initView(root)
        } ?: run {
            rootView = inflater.inflate(R.layout.public_list_fragment, null)
            initView(rootView!!)
        }
        viewModel?.let {
            // Every observer is bound to viewLifecycleOwner; a loadingState value is treated as
            // the first page and passed to onFirstPageLoaded.
            it.loadingState.observe(viewLifecycleOwner) { data -> onFirstPageLoaded(data as List<*>?) }
            it.questionListResult.observe(viewLifecycleOwner, ActionDispatcher4(this, 5))
            it.refreshingFlag.observe(viewLifecycleOwner, ValueTransformer(this, 4))
            it.moreListState.observe(viewLifecycleOwner, ItemUpdateCallback(this, 5))
            it.indexArray.observe(viewLifecycleOwner, ChatCallback(this, 2))
            it.errorMessage.observe(viewLifecycleOwner, SwitchTask(this, 0))
            it.toastMessage.observe(viewLifecycleOwner, ActionDispatcher3(this, 2))
            it.totalCount.observe(viewLifecycleOwner, PageStateCallback(this, 2))
            it.loadingMoreFlag.observe(viewLifecycleOwner, PageCountCallback(this, 5))
            it.emptyFlag.observe(viewLifecycleOwner, MoreStateCallback(this, 4))
            // The payload array reaches showAnswerSelect as [selection, list].
            it.payloadArray.observe(viewLifecycleOwner) { args -> showAnswerSelect(args as Array<*>) }
        }
        getFirstData()
        return rootView
    }

    override fun onDestroy() {
        handler.removeCallbacks(refreshTask)
        dismissDialog()
        super.onDestroy()
    }

    override fun onItemClick(view: View, i: Int) {
        // The detail screen gets position i and a copy of the current list, so later adapter
        // changes do not touch what was passed; users who are not logged in are sent to login
        // instead.
        if (!LoginSession.getInstance().isLoggedIn) LoginFirstActivity.Launcher.redirectToLogin()
        else publicAdapter?.getDataList()?.let { ArrayList(it) }?.let {
            QuestionDetailListActivity.Launcher.launchViaPendingIntent(i, it)
        }
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        ClickThrottle.reset()
        refreshLayout?.let {
            // A refresh left in any state other than None when the fragment was paused is finished
            // as successful here.
            if (it.state != RefreshState.None) {
                it.finishRefresh(true)
                (it as SmartRefreshLayout).e(true)
            }
        }
        publicAdapter?.let {
            // Pushes the adapter's own list back into it with the flag true, which redraws rows
            // after returning to the screen.
            it.updateData(it.getDataList(), true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    /**
     * True only when the fragment is added, not detached or removing, and both the current
     * activity and hostActivity are neither finishing nor destroyed; with no activity at all the
     * result is false.
     */
    fun isActivityAlive(): Boolean = activity?.let {
        isAdded && !isDetached && !isRemoving && !it.isFinishing && !it.isDestroyed &&
                (hostActivity != null && !hostActivity!!.isFinishing && !hostActivity!!.isDestroyed)
    } ?: false

    fun setActionbarText(i: Int) {
        // Does nothing until initView has found the actionbar; i is the right-side icon text
        // resource, searchView fills the centre, and the right text is bt_push.
        if (actionbar != null) {
            actionbar!!.updateActionbar(
                ActionBarType.ACTIONBAR_TYPE_OF_LEFT_PIC_CENTER_VIEW_RIGHT_TEXT,
                searchView,
                "",
                getString(R.string.bt_push),
                "",
                0,
                0,
                i
            )
        }
    }

    override fun onLoadMore(layout: SmartRefreshApi) {
        // Once noMoreData is set, the footer is closed at once so no further page is requested.
        if (noMoreData)
            layout.finishLoadMore(true)
        else
            viewModel?.loadNextPage()
    }

    fun onFirstPageLoaded(fetchedData: List<*>?) {
        rootView?.post(NoOpRunnable(this))
        listIndex = 0
        handler.removeCallbacks(refreshTask)
        // A new first page resets paging, so load-more is allowed again.
        noMoreData = false
        throttler.javaClass
        refreshLayout?.let { layout ->
            layout.setEnableNestedScrolling(true)
            val smartRefreshLayout = layout as SmartRefreshLayout
            smartRefreshLayout.e(true)
            smartRefreshLayout.f(true)
        }
        // The status view is hidden only when real data arrived; a null list leaves it as it was.
        if (fetchedData != null && statusView?.visibility == View.VISIBLE) {
            statusView?.visibility = View.GONE
        }
        // The same list goes to both setItems and update, then the list scrolls back to the top so
        // the new first page is in view.
        publicAdapter?.setItems(fetchedData, true)
        publicAdapter?.update(fetchedData)
        recyclerView?.scrollToPosition(0)
    }

    /** The answer choices of a question, [selection, list]: shown in the reused select dialog. */
    fun showAnswerSelect(args: Array<*>) {
        // Safe casts turn wrongly typed elements into null; args must hold at least two elements,
        // or indexing throws. A null selection shows nothing, though the dialog may still be
        // built.
        val selection = args[0] as? ActionTarget2
        val list = args[1] as? List<*>
        val context = activity
        if (context != null && !context.isFinishing) {
            // The dialog is built once per activity life and tied to this fragment through
            // AnswerSelectionListener; later calls only show it and refresh its items.
            if (loadingDialog == null) {
                val dialog = AnswerSelectDialog(context)
                dialog.listener = AnswerSelectionListener(this)
                loadingDialog = dialog
            }
            if (selection != null) {
                loadingDialog?.show()
                loadingDialog?.setItems(selection, list)
            }
        }
    }
}
