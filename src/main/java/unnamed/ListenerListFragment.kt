/*
 * Shows a paged list of listener profiles under a header that holds sort choices, rotating search
 * hints and a list of past records. onCreateView keeps one root view across view recreations,
 * rebuilds its children through initChildView, binds view-model LiveData to the view lifecycle and
 * then calls getFirstData. getFirstData resets paging and requests page one with the chosen sort
 * type, and it requests the records only when a user is logged in. Results are stored in the view
 * model's lists and posted to LiveData, whose observers redraw the list, the records and the
 * refresh state. Pull-to-refresh runs getFirstData again, load-more goes to the view model, and
 * dialogs are dismissed on pause and on destroy.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity
import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity
import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity
import com.peltavan.android.full.user.main.ui.activity.MainActivity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseListAdapter
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.ArrayList

/**
 * The fragment is the item-click listener for the card adapter and the record adapter, the click
 * listener for the search icon, and the refresh listener for the refresh layout.
 */
internal class ListenerListFragment : Fragment(), BaseListAdapter.OnItemClickListener, View.OnClickListener, RefreshListener {
    var unusedIndex: Int = 0
    /**
     * Read only by onLoadMore: when it is true, a load-more gesture turns refresh back on instead
     * of asking the view model for the next page.
     */
    private var isRefreshEnabled: Boolean = false
    /**
     * Keeps the header layout listener and the scroll listener from being added twice when
     * initChildView runs again on a reused root view; it becomes true only once the list
     * RecyclerView exists.
     */
    private var layoutListenersAdded: Boolean = false
    /**
     * Taken from getActivity() in onCreateView; dialogs, toasts and record adapters are only
     * created while it is non-null.
     */
    private var activity: FragmentActivity? = null
    /**
     * Kept after the view is destroyed, so the next onCreateView reuses the same inflated tree
     * instead of inflating a new one.
     */
    private var rootView: View? = null
    private var publicRecyclerView: RecyclerView? = null
    private var refreshLayout: RefreshContainer? = null
    private var headerLayout: RelativeLayout? = null
    private var statusView: MultipleStatusView? = null
    private var listenerRecyclerView: RecyclerView? = null
    private var listenerAdapter: ListenerCardItem? = null
    private var recordAdapter: ListenerRecordAdapter? = null
    private var sortAdapter: SortTypeAdapter? = null
    private var loadingDialog: VoiceCallDialog? = null
    private var listenerDialog: ComposeDialog? = null
    private var viewModel: ListenerListViewModel? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Removed from the handler before each reload, before each header animation and on destroy, so
     * a pending run cannot act on a reset header.
     */
    private val refreshTask = DismissPopupTask(this, 4)
    private val listenerState = ListenerListState()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        this.activity = getActivity()
        // The view model is scoped to the fragment rather than to its view, so page, list and
        // records survive while the view is recreated.
        this.viewModel = ViewModelProvider(this)[ListenerListViewModel::class.java]
        // A reused root view is detached from its old parent first, because a View can have only
        // one parent and adding it again would throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.public_list_fragment, null)
            initChildView(rootView!!)
        } else {
            val parent = rootView?.parent
            if (parent is ViewGroup) parent.removeView(rootView)
            initChildView(rootView!!)
        }
        // Every observer is bound to the view lifecycle, so it is removed with the view, and each
        // onCreateView registers a new set; the list and empty observers both redraw from
        // listLiveData's current value.
        viewModel?.let { vm ->
            vm.listLiveData.observe(
                getViewLifecycleOwner(),
                FunctionObserver { this.updateUi() }
            )
            // A null loading value counts as false, which hides the dialog.
            vm.loadingLiveData.observe(
                getViewLifecycleOwner(),
                FunctionObserver { value -> this.handleLoadingState(value == true) }
            )
            // Null page states are ignored; any other state is handed to the card adapter.
            vm.pageLiveData.observe(
                getViewLifecycleOwner(),
                FunctionObserver { value -> value?.let { this.updateListenerState(it) } }
            )
            vm.emptyLiveData.observe(
                getViewLifecycleOwner(),
                FunctionObserver { this.updateUi() }
            )
            vm.errorLiveData.observe(
                getViewLifecycleOwner(),
                FunctionObserver { msg -> this.handleError(msg) }
            )
            // The count goes to the host activity's badge only under the conditions checked in
            // onMessageReceived.
            vm.countLiveData.observe(
                getViewLifecycleOwner(),
                FunctionObserver { count -> this.onMessageReceived(count) }
            )
            vm.statusLiveData.observe(
                getViewLifecycleOwner(),
                FunctionObserver { value -> value?.let { this.updateLoadingState(it) } }
            )
            vm.refreshLiveData.observe(
                getViewLifecycleOwner(),
                FunctionObserver { text -> this.updateRefreshState(text) }
            )
            vm.recordsLiveData.observe(
                getViewLifecycleOwner(),
                FunctionObserver { value -> this.updateRecords(value) }
            )
        }
        // Runs on every view creation, so coming back to this fragment always reloads page one.
        getFirstData()
        return rootView
    }

    /**
     * Resets the header and paging, then starts the list request; the records request follows only
     * for a logged-in user. Each subscription is stored in vm.disposables, and both results are
     * posted to LiveData on the main thread.
     */
    fun getFirstData() {
        handler.removeCallbacks(refreshTask)
        // Puts the header back to visible with no offset, undoing the upward slide that
        // updateRefreshState may have started.
        headerLayout?.let {
            it.setTranslationY(0f)
            it.setVisibility(View.VISIBLE)
        }
        viewModel?.let { vm ->
            vm.sortType = sortAdapter?.selected?.id() ?: 0
            vm.sortKey = "all"
            if (vm.sortKey.isEmpty()) {
                vm.listLiveData.postValue(null)
            } else {
                // Page returns to 1 and the cached list is emptied before the request, so the
                // response is treated as a first page.
                vm.page = 1
                vm.listeners.clear()
                // Any request still running is disposed, so an older response cannot add items to
                // the list after this reset.
                vm.listenerSubscription?.let {
                    if (!it.isDisposed) {
                        DisposableUtil.dispose(it)
                    }
                }
                // The network call runs on the io scheduler, and its callbacks run on the main
                // thread, where they touch views.
                vm.listenerSubscription =
                    GeiliApi.getInstance()
                        .searchQingsu(vm.page, vm.sortType, vm.sortKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(
                            { result ->
                                val seq = result?.list
                                if (seq != null) {
                                    // On page one the list is cleared again before adding, then
                                    // page is increased so the next load-more asks for the
                                    // following page; after the first success page is 2.
                                    if (vm.page == 1) {
                                        vm.listeners.clear()
                                    }
                                    vm.listeners.addAll(seq)
                                    vm.page++
                                }
                                // An empty list is posted as null, which updateUi shows as the
                                // empty state.
                                if (vm.listeners.isNotEmpty()) {
                                    vm.listLiveData.postValue(vm.listeners)
                                } else {
                                    vm.listLiveData.postValue(null)
                                }
                                // The refresh spinner stops on success and on error alike.
                                refreshLayout?.finishRefresh()
                            },
                            {
                                // On failure whatever is already cached is posted again, so a
                                // failed refresh does not wipe a list that was already shown.
                                if (vm.listeners.isNotEmpty()) {
                                    vm.listLiveData.postValue(vm.listeners)
                                } else {
                                    vm.listLiveData.postValue(null)
                                }
                                refreshLayout?.finishRefresh()
                            })
                vm.disposables.add(vm.listenerSubscription!!)
            }
            // Records are fetched only for a logged-in user; otherwise the header keeps its
            // current record adapter.
            if (LoginSession.getInstance().isLoggedIn()) {
                val params = ApiParams.build()
                val observer =
                    GeiliApi.wrapFlowable(
                        GeiliApi.apiService.post(
                            "https://api.example/cgibinv5/getqingsubillrecord",
                            params
                        )
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(
                            {
                                // Only a response with code 0 and non-empty data replaces the
                                // records; any other response leaves the earlier records in place.
                                if (it != null && it.code == 0) {
                                    val plist = it.list
                                    if (plist != null && plist.data != null && !plist.data.isEmpty()) {
                                        val recordList = plist.data
                                        val arr = recordList.map { r -> ListenerRecordItemState(
                                            r.qsid,
                                            r.quid,
                                            r.testContent,
                                            r.price
                                        ) }
                                        vm.records.clear()
                                        vm.records.addAll(arr)
                                        // A copy is posted, so a later clear and addAll on
                                        // vm.records does not change the list a record adapter is
                                        // already showing.
                                        val copy = vm.records.toMutableList()
                                        vm.recordsLiveData.postValue(copy)
                                    }
                                }
                            },
                            {
                                // A failed records request posts null to emptyLiveData, and its
                                // observer redraws the list from listLiveData.
                                vm.emptyLiveData.postValue(null)
                            })
                vm.disposables.add(observer)
            }
            val activity2 = getActivity()
            val recyclerView = publicRecyclerView
            // The host's weakRunnable is queued on the list view only when the host is
            // MainActivity and the list view exists.
            if (recyclerView != null && activity2 is MainActivity) {
                recyclerView.post(activity2.weakRunnable)
            }
        }
    }

    /**
     * Draws from the current value of listLiveData rather than the value that triggered the call.
     * With no items it hides the refresh layout, shows the empty status and turns off nested
     * scrolling and load-more; with items it feeds the adapter and turns all of these back on.
     */
    private fun updateUi() {
        val data = viewModel?.listLiveData?.value
        if (data.isNullOrEmpty()) {
            (refreshLayout as? SmartRefreshLayout)?.setVisibility(View.GONE)
            headerLayout?.setTranslationY(0f)
            headerLayout?.setVisibility(View.VISIBLE)
            statusView?.showEmpty()
            refreshLayout?.setEnableNestedScrolling(false)
            (refreshLayout as? SmartRefreshLayout)?.setEnableLoadMore(false)
        } else {
            listenerAdapter?.updateList(data)
            (refreshLayout as? SmartRefreshLayout)?.setVisibility(View.VISIBLE)
            headerLayout?.setTranslationY(0f)
            headerLayout?.setVisibility(View.VISIBLE)
            statusView?.showContent()
            refreshLayout?.setEnableNestedScrolling(true)
            (refreshLayout as? SmartRefreshLayout)?.setEnableLoadMore(true)
        }
    }

    /**
     * The dialog is created lazily on first show. Hiding cancels it and drops the reference, so
     * the next show builds a fresh dialog.
     */
    private fun handleLoadingState(isLoading: Boolean) {
        if (isLoading) {
            activity?.let {
                if (loadingDialog == null) {
                    loadingDialog = VoiceCallDialog(it)
                }
                loadingDialog?.show()
            }
        } else {
            loadingDialog?.let { if (it.isShowing()) it.cancel() }
            loadingDialog = null
        }
    }

    private fun updateListenerState(value: ListenerListState) {
        listenerAdapter?.listenerState = value
    }

    /**
     * A new adapter with the listener set replaces the old one each time records arrive; a null
     * list is passed through as is. Nothing happens while no activity is attached.
     */
    private fun updateRecords(value: List<ListenerRecordItemState>?) {
        val context = activity ?: return
        recordAdapter = ListenerRecordAdapter(context, value)
        recordAdapter?.setListener(this)
        listenerRecyclerView?.setAdapter(recordAdapter)
    }

    /**
     * A toast appears only while the fragment is resumed; a null or empty message falls back to a
     * fixed string. The loading dialog is hidden in every case.
     */
    private fun handleError(msg: String?) {
        if (isResumed) {
            if (msg?.isNotEmpty() == true) {
                activity?.let { ToastUtil.showToast(it, msg) }
            } else {
                activity?.let { ToastUtil.showToast(it, getString(R.string.get_data_null)) }
            }
        }
        handleLoadingState(isLoading = false)
    }

    /**
     * The message is forwarded only when the host is MainActivity, the fragment holds an activity
     * and the host is resumed; a null message is passed through as is.
     */
    private fun onMessageReceived(message: String?) {
        val mainActivity = getActivity() as? MainActivity ?: return
        if (activity != null && mainActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            mainActivity.setNewMessageCount(message)
        }
    }

    /**
     * Status 0 ends a load-more, 1 ends a refresh and 2 ends a load-more and marks that no more
     * data remains; any other status is ignored.
     */
    private fun updateLoadingState(value: ListenerListState) {
        when (value.status) {
            0 -> refreshLayout?.finishLoadMore()
            1 -> refreshLayout?.finishRefresh()
            2 -> refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Any call cancels the pending refreshTask. Only a non-empty text, while the fragment is
     * resumed and visible, resets the header and then slides it up by the pixel value
     * DensityUtil.dip2px gives for 30, over 200 ms after a 750 ms delay. For example, a result of
     * 90 makes the header end at translationY -90.
     */
    private fun updateRefreshState(text: String?) {
        handler.removeCallbacks(refreshTask)
        activity?.let { activity2 ->
            if (isResumed && isVisible) {
                if (text != null) {
                    if (text.isNotEmpty()) {
                        headerLayout?.setTranslationY(0f)
                        headerLayout?.setVisibility(View.VISIBLE)
                        headerLayout?.animate()?.translationY(-DensityUtil.dip2px(activity2, 30.0f).toFloat())?.setDuration(200)?.setStartDelay(750)?.start()
                    }
                }
            }
        }
    }

    /**
     * Clicks that ClickUtils reports as fast repeats of the same id are ignored. The search icon
     * opens the search screen, and the load-error view reloads page one.
     */
    override fun onClick(view: View) {
        if (!ClickUtils.isFastDoubleClick(view.id)) {
            if (view.id == R.id.iv_actionbar_right) {
                ActivityNavigator.open(SearchExpertListActivity::class.java)
            } else if (view.id == R.id.ll_load_error) {
                getFirstData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ClickUtils.reset()
        // When the refresh layout is not idle, nested scrolling and refresh are turned back on.
        refreshLayout?.let { layout ->
            if (layout.state != RefreshState.None) {
                layout.setEnableNestedScrolling(true)
                (layout as SmartRefreshLayout).setEnableRefresh(true)
            }
        }
        // The tips dialog appears only while the stored flag is true, defaulting to true. The flag
        // is cleared before showing, so later resumes skip the dialog.
        if (PrefsCache.getInstance().getBoolean("IsShowListenerDialog", true) && activity != null) {
            PrefsCache.getInstance().putBoolean("IsShowListenerDialog", false)
            activity?.let { act ->
                if (listenerDialog == null) {
                    listenerDialog = ComposeDialog(act).apply {
                        setTitleText(getString(R.string.listener_dialog_tips))
                        setOkText(getString(R.string.dialog_got_it_bt))
                        setTextGravity(8388611)
                        setSingleButton(true)
                        setDialogCancelListener(DialogCancelListener())
                    }
                }
                listenerDialog?.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dialogs are closed whenever the fragment leaves the foreground and are rebuilt lazily
        // later.
        dismissDialogs()
    }

    override fun onDestroy() {
        // Pending header work is cancelled before the fragment is torn down.
        this.handler.removeCallbacks(refreshTask)
        dismissDialogs()
        super.onDestroy()
    }

    /**
     * Each dialog is cancelled only if it is showing, and its reference is always dropped, so a
     * later show builds a new one.
     */
    fun dismissDialogs() {
        loadingDialog?.let {
            if (it.isShowing()) {
                it.cancel()
            }
            loadingDialog = null
        }
        listenerDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
            listenerDialog = null
        }
    }

    /**
     * Runs on every onCreateView, including on a reused root view. The header's children are
     * therefore cleared before they are built again, while the header layout listener and the
     * scroll listener are added only once, guarded by layoutListenersAdded.
     */
    fun initChildView(view: View) {
        view.setBackgroundColor(-0xa0a0b)
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as RefreshContainer?
        headerLayout = view.findViewById(R.id.rl_header_suspension)
        statusView = view.findViewById(R.id.multiple_status_view)
        refreshLayout?.setRefreshListener(this)
        // The footer uses the screen width and a height of 40 passed through dip2px; the header
        // further down uses the same width and 30.
        refreshLayout?.let { container ->
            container.setRefreshFooter(
                RefreshFooterView(App.instance), ScreenUtil2.getScreenWidth(), DensityUtil.dip2px(
                    App.instance, 40.0f
                )
            )
            val smartRefreshLayout = container as SmartRefreshLayout
            smartRefreshLayout.f = 200
            val headerView = RefreshHeaderView(
                App.instance
            )
            // The refresh header is set to stay fixed behind the content.
            headerView.spinnerStyle = HeaderStyle.FIXED_BEHIND
            headerView.setPrimaryColor(App.instance.resources.getColor(R.color.main_color))
            smartRefreshLayout.setRefreshHeader(
                headerView, ScreenUtil2.getScreenWidth(), DensityUtil.dip2px(
                    (activity?.applicationContext ?: App.instance), 30.0f
                )
            )
        }
        val iconFont: Typeface = FontLoader.load()
        val context = activity
        val header = headerLayout
        // The header content is built only when both an activity and the header layout are
        // present.
        if (context != null && header != null) {
            // Clearing first keeps a reused root view from stacking a second copy of the header
            // layout.
            header.removeAllViews()
            View.inflate(getContext(), R.layout.listener_header_layout, header)
            val wheel = header.findViewById<RecyclerView>(R.id.rv_sort_type)
            header.findViewById<View>(R.id.iv_actionbar_right).setOnClickListener(this)
            val searchIcon = header.findViewById<TextView>(R.id.iv_search_icon)
            if (searchIcon != null) {
                searchIcon.setTypeface(iconFont)
            }
            val flipper = header.findViewById<ViewFlipper>(R.id.vf_search_hint)
            if (flipper != null) {
                val hintContext: Context? = getContext()
                if (hintContext != null) {
                    // The flipper is emptied first, so each call leaves it with exactly five
                    // single-line hint views before flipping starts.
                    flipper.removeAllViews()
                    val searchTextArray = arrayOf(
                        "搜\"情感倾诉\"\"压力疏解\"", "想找人聊聊？搜个话题试试", "搜城市，找本地倾听者", "输入昵称，直达 TA 的主页", "一句话说说近况，帮你匹配"
                    )
                    for (smsText in searchTextArray) {
                        val tv = TextView(hintContext)
                        tv.setText(smsText)
                        tv.setTextColor(hintContext.getColor(R.color.gray))
                        tv.setTextSize(13f)
                        tv.setMaxLines(1)
                        tv.setEllipsize(TextUtils.TruncateAt.END)
                        tv.setGravity(16)
                        tv.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                        flipper.addView(tv)
                    }
                    flipper.startFlipping()
                }
            }
            listenerRecyclerView = header.findViewById(R.id.rv_listener_record)
            // The record list starts with a null list; updateRecords later replaces this adapter
            // when records arrive.
            recordAdapter = ListenerRecordAdapter(context, null as List<ListenerRecordItemState>?)
            val customLinearLayoutManager = CustomLinearLayoutManager(context)
            // Scrolling is turned off for the record list inside the header.
            customLinearLayoutManager.setCanScroll(false)
            listenerRecyclerView?.setLayoutManager(customLinearLayoutManager)
            listenerRecyclerView?.setAdapter(recordAdapter)
            recordAdapter?.setListener(this)
            // Display order differs from the ids, and the id is what getFirstData sends as the
            // sort type; choosing the third item, for example, sends 9.
            val list = ArrayList<SortTypeItem>()
            list.add(SortTypeItem(0, getString(R.string.listener_sort_type_0)))
            list.add(SortTypeItem(1, getString(R.string.listener_sort_type_1)))
            list.add(SortTypeItem(9, getString(R.string.listener_sort_type_2)))
            list.add(SortTypeItem(8, getString(R.string.listener_sort_type_3)))
            list.add(SortTypeItem(11, getString(R.string.listener_sort_type_4)))
            list.add(SortTypeItem(13, getString(R.string.listener_sort_type_5)))
            list.add(SortTypeItem(12, getString(R.string.listener_sort_type_6)))
            list.add(SortTypeItem(6, getString(R.string.listener_sort_type_7)))
            sortAdapter = SortTypeAdapter(context, list)
            // The span count is whatever GridUtils.getSpanCount returns for 4 and the context.
            wheel.setLayoutManager(
                GridLayoutManager(
                    context, GridUtils.getSpanCount(
                        4, context
                    )
                )
            )
            wheel.setAdapter(sortAdapter)
            sortAdapter?.let { adapter: SortTypeAdapter ->
                adapter.setSelectedItem(list.get(0))
                adapter.setOnItemClickListener(SortItemClickListener(adapter, this))
            }
            // The card adapter compares items through ListenerDiffCallback and reports item clicks
            // to this fragment.
            listenerAdapter = ListenerCardItem(context)
            val diffCallback = ListenerDiffCallback()
            listenerAdapter?.setDiffCallback(diffCallback)
            listenerAdapter?.setCallHelper(this)
            listenerAdapter?.setOnItemClickListener(this)
            val listRecyclerView = view.findViewById<RecyclerView>(R.id.public_rv)
            publicRecyclerView = listRecyclerView
            listRecyclerView.setLayoutManager(CustomLinearLayoutManager(context))
            // After the adapter is set, change animations are turned off, so updated rows redraw
            // in place without the default cross-fade.
            listRecyclerView.setAdapter(listenerAdapter)
            (listRecyclerView.getItemAnimator() as? SimpleItemAnimator)?.setSupportsChangeAnimations(
                false
            )
            val dv = headerLayout
            // This check reads the flag before it is set below, so the header layout listener is
            // added in the same call that adds the scroll listener.
            if (dv != null && !layoutListenersAdded) {
                dv.getViewTreeObserver().addOnGlobalLayoutListener(HeaderLayoutListener(dv, this))
            }
        }
        // The flag becomes true only when the list view exists; until then both listeners may be
        // added again on the next call.
        if (!layoutListenersAdded) {
            publicRecyclerView?.addOnScrollListener(LoadMoreScrollListener(this))
            layoutListenersAdded = publicRecyclerView != null
        }
        // The app event bus is observed with the view lifecycle owner, so this subscription ends
        // with the current view.
        AppEventBus.observe(viewLifecycleOwner, AppEventBus.events(), AppEventCollector(this))
    }

    /**
     * Load-more normally goes to the view model, which reports back through statusLiveData.
     */
    override fun onLoadMore(refreshLayout: RefreshContainer) {
        if (isRefreshEnabled) {
            refreshLayout.setEnableRefresh(true)
        } else {
            viewModel?.loadMore()
        }
    }

    /**
     * Pull-to-refresh reloads page one in the same way as the first load.
     */
    override fun onRefresh(refreshLayout: RefreshContainer) {
        getFirstData()
    }

    /**
     * Clicks outside the list bounds or on null profiles are ignored. A user id made only of
     * digits and below 100000 opens the expert detail screen for that single id; any other id
     * opens the listener detail screen with all non-null profiles and the clicked position. For
     * example, "5230" opens the expert screen, while "123456" opens the listener screen.
     */
    override fun onItemClick(view: View, position: Int) {
        val currentList = (listenerAdapter?.dataList as? List<ExpertProfile?>) ?: return
        if (position >= 0 && position < currentList.size) {
            val profile = currentList[position]
            if (profile != null) {
                if (StringHelper.isDigitsOnly(profile.userId) && profile.userId.toLong() < 100000) {
                    val list = ArrayList<ExpertInfo>()
                    list.add(ExpertInfo(profile.userId))
                    ExpertDetailListActivity.start(0, list, false)
                } else {
                    val list2 = ArrayList<BaseFriendEntity>()
                    for (profile2 in currentList) {
                        if (profile2 != null) {
                            list2.add(BaseFriendEntity(profile2.userId))
                        }
                    }
                    ListenerDetailListActivity.start(position, list2)
                }
            }
        }
    }
}
