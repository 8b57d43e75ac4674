/*
 * Shows an expert's article list as a Compose screen inside a fragment, with pull-to-refresh,
 * paging near the end of the list, and an action sheet for the tapped article. loadArticles resets
 * the view model's page to 1 and then either posts the locally stored list (tab index 1) or sends
 * a page-1 request whose consumers write into the view model. The LiveData observers registered in
 * onCreate receive those results. The three snapshot flags gate the work: mLoadingFlag drives the
 * refresh indicator and blocks reloads and paging, while mRequestingFlag and mRefreshFlag also
 * block paging. The selected article and both dialogs are held in fields, created on first use and
 * released in onDestroy.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.h
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.article.ui.activity.ExpertArticleManagerListActivity
import java.util.ArrayList
import java.util.Objects
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class ExpertArticleListFragment : h() {
    /**
     * Assigned in onCreate from a ViewModelProvider scoped to this fragment. Because it is
     * lateinit, any read before onCreate throws.
     */
    lateinit var mViewModel: MineViewModel
    /**
     * Set when a row is tapped. indexOfSelected uses it to find the row again after the list has
     * changed.
     */
    var mSelectedArticle: CaseRecord? = null
    var mPage = 0
    var mLoadingDialog: ComposeDialog? = null
    var mActionSheetDialog: ArticleManagerDialog? = null

    /**
     * Snapshot list, so ListScreen recomposes when entries are added or removed. When it is empty,
     * the empty-state view replaces the LazyColumn.
     */
    val mArticleList = mutableStateListOf<CaseRecord>()
    /**
     * True while a full reload is in progress. Bound to the pull-to-refresh indicator and checked
     * by both loadArticles and the paging collector.
     */
    val mLoadingFlag = mutableStateOf(false)
    /**
     * Set by the paging collector before it asks for the next page. While it is true, further page
     * requests are ignored.
     */
    val mRequestingFlag = mutableStateOf(false)
    /**
     * Cleared at the start of each reload. While it is true, the paging collector does nothing.
     */
    val mRefreshFlag = mutableStateOf(false)

    /**
     * Builds the loading dialog once, attaches LoadingCancelListener, and reuses it on later
     * calls. Does nothing while the fragment has no activity. The dialog is shown before its
     * message is set.
     */
    fun showLoadingDialog(message: String?) {
        val activity = getActivity()
        if (activity != null) {
            if (mLoadingDialog == null) {
                val dialog = ComposeDialog(activity)
                dialog.mListener = LoadingCancelListener(this)
                mLoadingDialog = dialog
            }
            mLoadingDialog?.show()
            mLoadingDialog?.setMessage(message)
        }
    }

    /**
     * Finds the selected article by id, or by object identity when the id is null or empty. A
     * reload that makes new objects still matches by id: a selection with id "7" returns the index
     * of whichever entry now has id "7". Returns -1 when nothing is selected or there is no match.
     */
    fun indexOfSelected(): Int {
        val sel = mSelectedArticle ?: return -1
        val id = sel.getId()
        val list = mArticleList
        if (id.isNullOrEmpty()) {
            for ((idx, v) in list.withIndex()) {
                if (v === sel) return idx
            }
            return -1
        }
        for ((idx, v) in list.withIndex()) {
            if (v.getId() == id) return idx
        }
        return -1
    }

    /**
     * Reloads from page 1 for the tab currently shown by the host activity's pager. A call made
     * while mLoadingFlag is already true returns at once, so pull-to-refresh and onResume cannot
     * start two reloads together.
     */
    fun loadArticles() {
        if (mLoadingFlag.value) return
        mLoadingFlag.value = true
        mRefreshFlag.value = false
        val vm = mViewModel
        val activity = getActivity()
        val managerActivity = activity as? ExpertArticleManagerListActivity
        // Falls back to tab 0 when the host is not ExpertArticleManagerListActivity or its pager
        // is null.
        val tabIdx = managerActivity?.mViewPager?.currentItem ?: 0
        val articleListResult = vm.mMineArticleListResult
        // Resets the shared page counter that the paging collector increments, so the next page
        // request after this reload asks for page 2.
        vm.mPage = 1
        val cache = vm.mArticleCache
        // The cache is emptied before either branch, so stale entries from another tab never reach
        // the posted result.
        cache.clear()
        if (tabIdx == 1) {
            // 第二个tab直接读取本地列表，不请求接口
            val list = LocalArticleStore.getInstance().getArticles()
            if (list != null && !list.isEmpty()) {
                cache.addAll(list)
                // Posts a new ArrayList copied from the cache, so later changes to the cache do
                // not alter the value the observers hold.
                articleListResult.postValue(ArrayList(cache))
                return
            }
            // A null or empty local store posts null rather than an empty list.
            articleListResult.postValue(null)
            return
        }
        // Other tabs request page 1 of the server list for this tab index. The tab index is passed
        // to both the request and ArticleListConsumer.
        val request = ApiClient.getInstance().getArticleList(vm.mPage, tabIdx).g(lw6.a).b(om.a())
        val observer = j94(ArticleListConsumer(vm, tabIdx, 0), ArticleListErrorConsumer(vm, 2))
        request.c(observer)
        // The observer is handed to the view model's mDisposables, tying the request to the view
        // model rather than to this fragment.
        vm.mDisposables.b(observer)
    }

    /**
     * Observers use the fragment itself as lifecycle owner, not the view lifecycle, so they stay
     * registered across view recreation and are attached exactly once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(MineViewModel::class.java)

        mViewModel.mMineArticleListResult.observe(this, Observer(MineArticleListObserver(this, 0)))
        // mNoMoreDataResult is reached through a safe call, so if it is null no observer is
        // attached.
        mViewModel.mNoMoreDataResult?.observe(this, Observer(NoMoreDataObserver(this, 0)))
        mViewModel.mArticleDeleteResult.observe(this, Observer(ArticleDeleteObserver(this)))
        mViewModel.mMineVideoListResult.observe(this, Observer(MineVideoListObserver(this, 2)))
        mViewModel.mVideoDeleteResult.observe(this, Observer(VideoDeleteObserver(this, 1)))
        mViewModel.mArticlePublishResult.observe(this, Observer(ArticlePublishObserver(this, 1)))
        mViewModel.mTipMessageResult.observe(this, Observer(TipMessageObserver()))
        mViewModel.mArticleTopResult.observe(this, Observer(ArticleTopObserver(this, 1)))
        mViewModel.mArticleStatusResult.observe(this, Observer(ArticleStatusObserver(this, 0)))
    }

    /**
     * The whole UI is a ComposeView whose content is ListScreen. No XML layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(Objects.requireNonNull(requireContext())).also {
            it.setContent {
                ListScreen()
            }
        }
    }

    /**
     * One list row: a 133×75 dp cover on the left and the title, summary and metadata row on the
     * right. The whole row is clickable and calls onClick.
     */
    @Composable
    fun ArticleItem(article: CaseRecord, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ComposeColor.White)
                .clickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Box(modifier = Modifier.size(133.dp, 75.dp)) {
                // The cover is a classic view made by CoverImageFactory and refreshed by
                // CoverImageUpdater on each recomposition with this row's article, clipped to 10
                // dp corners.
                AndroidView(
                    factory = CoverImageFactory(0),
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(10.dp)),
                    update = CoverImageUpdater(article, this@ExpertArticleListFragment)
                )
                // The star badge in the top-right corner appears only for star level 1 or higher.
                if (article.getStarLevel() >= 1) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(7.dp)
                    ) {
                        IconText(
                            stringResource(R.string.icons_font_article_star),
                            13.0f,
                            Color.parseColor("#F8D94D")
                        )
                    }
                }
                val coverLabel = article.getCoverLabel()
                // The bottom-left label is drawn only for a non-null, non-empty cover label, so an
                // empty string never leaves an empty dark pill.
                if (coverLabel != null && coverLabel.length != 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .background(ComposeColor(0xCC000000), RoundedCornerShape(4.dp))
                            .padding(horizontal = 9.dp, vertical = 3.dp)
                    ) {
                        Text(
                            text = article.getCoverLabel(),
                            color = ComposeColor.White,
                            fontSize = 10.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.fillMaxWidth()) {
                // Pinned articles get a badge in front of the title. The title then uses
                // weight(1f) to take the width left after the badge, instead of fillMaxWidth.
                if (article.isTop()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .background(ComposeColor(0xFFFFE3B0), RoundedCornerShape(4.dp))
                                .padding(horizontal = 7.5.dp, vertical = 1.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.topping),
                                color = ComposeColor(0xFF333333),
                                fontSize = 10.sp
                            )
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        ArticleTitle(article.getTitle(), Modifier.weight(1f))
                    }
                } else {
                    ArticleTitle(article.getTitle(), Modifier.fillMaxWidth())
                }
                Spacer(modifier = Modifier.height(2.dp))
                val summary = article.getSummary()
                // A null summary shows as empty text, and long summaries are cut to one line with
                // an ellipsis.
                Text(
                    text = summary ?: "",
                    color = colorResource(R.color.text_gray_light),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The status label takes all the spare width, which pushes the time, read
                    // count and like count to the end of the row.
                    ArticleTypeLabel(article.getStatus(), article.isShowArticleType(), Modifier.weight(1f))
                    val timeText = article.getTimeText()
                    Text(
                        text = timeText ?: "",
                        modifier = Modifier.padding(end = 14.dp),
                        color = colorResource(R.color.text_gray_light),
                        fontSize = 10.sp
                    )
                    IconText(stringResource(R.string.icons_font_read), 14.0f, Color.parseColor("#333333"))
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = CountFormatter.format(article.getReadCount()),
                        modifier = Modifier.padding(end = 14.dp),
                        color = colorResource(R.color.text_gray_light),
                        fontSize = 10.sp
                    )
                    IconText(stringResource(R.string.icon_font_zan), 14.0f, Color.parseColor("#333333"))
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = CountFormatter.format(article.getLikeCount()),
                        color = colorResource(R.color.text_gray_light),
                        fontSize = 10.sp
                    )
                }
            }
        }
    }

    /**
     * Shown instead of the LazyColumn whenever mArticleList is empty, centred in the full area
     * inside the pull-to-refresh box.
     */
    @Composable
    fun EmptyStateRenderer() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.mipmap.ic_no_data),
                contentDescription = null,
                modifier = Modifier.size(120.dp),
                tint = ComposeColor.Unspecified
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.my_expert_article_empty_tip_1),
                color = colorResource(R.color.text_gray_light),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.my_expert_article_empty_tip_2),
                color = colorResource(R.color.text_gray_light),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Cancels either dialog if it is showing, then drops both references. A later
     * showLoadingDialog or row tap then builds fresh dialogs for whatever activity is current.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing()) {
            mLoadingDialog!!.cancel()
        }
        mLoadingDialog = null
        if (mActionSheetDialog != null && mActionSheetDialog!!.isShowing()) {
            mActionSheetDialog!!.cancel()
        }
        mActionSheetDialog = null
    }

    /**
     * Because loadArticles ignores calls while mLoadingFlag is true, resuming during a reload does
     * not start a second one.
     */
    override fun onResume() {
        super.onResume()
        // 每次切到页面后重新加载数据
        loadArticles()
    }

    /**
     * Wraps a classic view through AndroidView. The color is an Android int, such as the result of
     * Color.parseColor, not a Compose Color.
     */
    @Composable
    fun IconText(text: String, size: Float, color: Int) {
        AndroidView(
            factory = IconTextViewFactory(),
            update = IconTextViewUpdater(text, size, color)
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ListScreen() {
        val listState = rememberLazyListState()
        // Keyed on listState, so the collector is started once per list state and is cancelled
        // when ListScreen leaves composition.
        LaunchedEffect(listState) {
            snapshotFlow {
                val layoutInfo = listState.layoutInfo
                // Emits (last visible index, total count), using index 0 when nothing is visible.
                Pair(layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0, layoutInfo.totalItemsCount)
            }
                .distinctUntilChanged()
                // 滑到倒数3项以内时加载下一页
                .filter { (lastVisibleIndex, totalCount) -> totalCount > 0 && lastVisibleIndex >= totalCount - 3 }
                .collect {
                    // Paging proceeds only when no reload, page request or refresh is in progress.
                    if (!mLoadingFlag.value && !mRequestingFlag.value && !mRefreshFlag.value) {
                        mRequestingFlag.value = true
                        val vm = mViewModel
                        val managerActivity = getActivity() as? ExpertArticleManagerListActivity
                        val tabIdx = managerActivity?.mViewPager?.currentItem ?: 0
                        if (tabIdx == 1) {
                            // The local list in tab 1 has no further pages, so the no-more-data
                            // result is posted instead of a request.
                            vm.mNoMoreDataResult.postValue(true)
                        } else {
                            // Pre-increments the shared counter: after loadArticles set it to 1,
                            // the first scroll request asks for page 2, then page 3.
                            val page = ++vm.mPage
                            val request = ApiClient.getInstance().getArticleList(page, tabIdx).g(lw6.a).b(om.a())
                            val observer = j94(MoreArticleListConsumer(vm, 1), MoreArticleListErrorConsumer(vm, 1))
                            request.c(observer)
                            vm.mDisposables.b(observer)
                        }
                    }
                }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.gray_light))
        ) {
            // The indicator shows exactly while mLoadingFlag is true, and a pull calls
            // loadArticles.
            PullToRefreshBox(
                isRefreshing = mLoadingFlag.value,
                onRefresh = { loadArticles() },
                modifier = Modifier.fillMaxSize()
            ) {
                if (mArticleList.isEmpty()) {
                    EmptyStateRenderer()
                } else {
                    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                        // Keys come from getArticleKey, so rows keep their state when the list is
                        // reloaded or reordered.
                        items(mArticleList, key = { getArticleKey(it) }) { article ->
                            ArticleItem(article) {
                                // Records the tapped article, creates the action sheet on first
                                // use, shows it, and then sets its contents for this article.
                                mSelectedArticle = article
                                val activity = getActivity()
                                if (activity != null) {
                                    if (mActionSheetDialog == null) {
                                        val dialog = ArticleManagerDialog(activity, R.style.ActionSheetDialogStyle)
                                        dialog.mActivity = activity
                                        dialog.mListener = ArticleActionListener(this@ExpertArticleListFragment)
                                        mActionSheetDialog = dialog
                                    }
                                    mActionSheetDialog?.show()
                                    val selected = mSelectedArticle
                                    if (selected != null) {
                                        val dialog = mActionSheetDialog
                                        if (dialog != null) {
                                            // The pin action text toggles between cancel-pinning
                                            // and pinning, depending on the article's current
                                            // state.
                                            if (selected.isTop()) {
                                                dialog.mTopText.setText(R.string.topping_cancel)
                                            } else {
                                                dialog.mTopText.setText(R.string.topping)
                                            }
                                        }
                                        val status = selected.getStatus()
                                        val actionDialog = mActionSheetDialog
                                        // Status 2 shows only mStatus2Action, status 5 shows only
                                        // mStatus5Action, and any other status hides both. This
                                        // matters because the one sheet is reused across taps.
                                        if (status == 2) {
                                            actionDialog?.mStatus2Action?.setVisibility(View.VISIBLE)
                                            mActionSheetDialog?.mStatus5Action?.setVisibility(View.GONE)
                                        } else if (selected.getStatus() == 5) {
                                            actionDialog?.mStatus2Action?.setVisibility(View.GONE)
                                            mActionSheetDialog?.mStatus5Action?.setVisibility(View.VISIBLE)
                                        } else {
                                            actionDialog?.mStatus2Action?.setVisibility(View.GONE)
                                            mActionSheetDialog?.mStatus5Action?.setVisibility(View.GONE)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps status -1 through 5 to a fixed string and ARGB color. For example, status 3 gives
     * expert_shot_video_list_type_4 in 0xFFED4848. Any other status shows
     * expert_article_list_type_1 only when showArticleType is true, and otherwise empty gray text.
     */
    @Composable
    fun ArticleTypeLabel(status: Int, showArticleType: Boolean, modifier: Modifier) {
        val label: Pair<String, Int> = when (status) {
            -1 -> Pair(stringResource(R.string.expert_shot_video_list_type_7), 0xFF999999.toInt())
            1 -> Pair(stringResource(R.string.expert_shot_video_list_type_2), 0xFF2878FF.toInt())
            2 -> Pair(stringResource(R.string.expert_shot_video_list_type_6), 0xFF1FB988.toInt())
            3 -> Pair(stringResource(R.string.expert_shot_video_list_type_4), 0xFFED4848.toInt())
            4 -> Pair(stringResource(R.string.expert_shot_video_list_type_5), 0xFF999999.toInt())
            5 -> Pair(stringResource(R.string.expert_shot_video_list_type_3), 0xFF1FB988.toInt())
            else -> if (showArticleType) {
                Pair(stringResource(R.string.expert_article_list_type_1), 0xFF999999.toInt())
            } else {
                Pair("", 0xFF999999.toInt())
            }
        }
        Text(
            text = label.first,
            modifier = modifier,
            color = ComposeColor(label.second),
            fontSize = 10.sp
        )
    }

    /**
     * A null or empty title falls back to the tx_default string. The text is limited to two lines
     * with an ellipsis.
     */
    @Composable
    fun ArticleTitle(title: String?, modifier: Modifier) {
        val conditional = if (title != null && title.length > 0) title else null
        val text = conditional ?: stringResource(R.string.tx_default)
        Text(
            text = text,
            modifier = modifier,
            color = colorResource(R.color.text_black),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }

    companion object {
        @JvmStatic
        fun getArticleKey(article: CaseRecord): String {
            val id = article.getId()
            if (id != null && id.length != 0) {
                return "art_" + id
            }
            // Without an id, the key follows the object's identity hash. The row keeps its key
            // only while the same instance stays in the list.
            return "art_x_" + System.identityHashCode(article)
        }
    }
}
