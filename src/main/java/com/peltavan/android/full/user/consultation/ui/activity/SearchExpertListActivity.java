/*
 * Drives a search screen for consultation experts: a search bar in the action bar, a header with a
 * filter-menu grid and recent-search tags, and a paged result list backed by a view model. Edits
 * and taps lead to performSearch, which may save the keyword to history, may show a rotating
 * "thinking" dialog for long queries, hides the header and calls getFirstData. getFirstData and
 * getNextData start requests whose consumers write into the view model's live data. Observers
 * registered in initListViews turn those values into the list, an answer header, messages or the
 * empty state. The empty state shows the header again.
 */
package com.peltavan.android.full.user.consultation.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertMenuAdapter;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.view.CallSelectDialog;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.ActionBarType;
import unnamed.AppRouter;
import unnamed.ClearHistoryClickListener;
import unnamed.ClickUtils;
import unnamed.CountObserver;
import unnamed.EmptyErrorConsumer;
import unnamed.Expert;
import unnamed.ExpertListAdapter;
import unnamed.ExpertListConsumer;
import unnamed.ExpertInfo;
import unnamed.ExpertListHost;
import unnamed.IconFontLoader;
import unnamed.GeiliApi;
import unnamed.HashUtil;
import unnamed.HistoryClickListener;
import unnamed.LoginSession;
import unnamed.MapSupport;
import unnamed.MenuItemClickListener;
import unnamed.PrefsCache;
import unnamed.SearchNextConsumer;
import unnamed.SearchNextErrorConsumer;
import unnamed.SearchViewModel;
import unnamed.SpanUtils;
import unnamed.StringHelper;
import unnamed.SwitchRunnable;

public class SearchExpertListActivity extends BaseWithListViewActivity implements TextWatcher {

    /**
     * Search bar views, found in initListViews; the clear and search buttons are visible only
     * while the box holds text.
     */
    public EditText mEditText;
    public TextView mClearButton;
    public TextView mSearchButton;

    public SearchViewModel mViewModel;
    public ExpertListAdapter mAdapter;

    public CallSelectDialog mCallDialog;
    public ExpertMenuAdapter mMenuAdapter;

    public View mHistoryLayout;
    public FlowLayout mHistoryFlowLayout;
    public SwitchRunnable mSearchRunnable;
    /**
     * Runs the delayed auto-search task scheduled from afterTextChanged and cancelled by every
     * later edit, by performSearch and by onDestroy.
     */
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public View mAiAnswerHeader;
    public TextView mAiAnswerTv;
    /**
     * Keyword of the last getFirstData call, read by getNextData so more pages follow that search;
     * starts empty.
     */
    private String mSearchedKeyword = "";

    /**
     * Status lines shown in order inside the thinking dialog.
     */
    public static final String[] THINKING_TEXTS = new String[] {
            "🤖 AI 正在理解你的问题…",
            "🔍 正在检索匹配的咨询师 / 倾听师…",
            "✍️ 正在分析资料、生成回复…",
            "⏳ 马上就好…"
    };
    /**
     * Separate from mMainHandler so dismissing the dialog can drop the rotator without touching a
     * pending search task.
     */
    public final Handler mMessageHandler = new Handler(Looper.getMainLooper());
    public TextView mThinkingTv;
    /**
     * Index into THINKING_TEXTS of the line on screen; performSearch resets it to 0.
     */
    public int mMessageIndex = 0;
    /**
     * Advances one line every 2500 ms and stops on the last. Trace: index 0 shows first; at 2.5 s
     * it becomes 1 and reposts; at 5 s it becomes 2 and reposts; at 7.5 s it becomes 3 and shows
     * the last line, and since 3 is not below 3 it stops.
     */
    public final Runnable mMessageRotator = new Runnable() {
        @Override
        public final void run() {
            mMessageIndex++;
            if (mThinkingTv != null && mMessageIndex < THINKING_TEXTS.length) {
                mThinkingTv.setText(THINKING_TEXTS[mMessageIndex]);
            }
            if (mMessageIndex < THINKING_TEXTS.length - 1) {
                mMessageHandler.postDelayed(this, 2500);
            }
        }
    };
    /**
     * Built once on the first long query and reused; dismissThinkingDialog hides it.
     */
    public Dialog mThinkingDialog;

    /** The search that the view model's results belong to outlives a rotation, for their next pages. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("searchedKeyword", this.mSearchedKeyword);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Empty default so getNextData never sends a null keyword after recreation.
        this.mSearchedKeyword = savedInstanceState.getString("searchedKeyword", "");
    }

    @Override
    public final void onStop() {
        super.onStop();
        LogUtils.d("onStop");
        // Only on a real finish: the watcher is detached so no late text change schedules a search
        // against a closing screen.
        if (this.isFinishing()) {
            if (this.mEditText != null) {
                this.mEditText.removeTextChangedListener(this);
            }
        }
    }

    /**
     * Builds the action-bar search bar, the header with menu and history, and the result list,
     * then wires the view model. The ViewModelProvider instance outlives configuration changes, so
     * restored results arrive through the same observers.
     */
    @Override
    public final void initListViews() {
        LogUtils.d("initListViews");
        // The inflated search bar becomes the centre view of the action bar, so it has no parent
        // here.
        View v = View.inflate(this.mContext, R.layout.search_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) this.getResources().getDimension(R.dimen.public_margin);
        v.setLayoutParams(params);

        this.mEditText = v.findViewById(R.id.et_search);
        TextView searchTv = v.findViewById(R.id.iv_search);
        this.mClearButton = v.findViewById(R.id.bt_clear);
        this.mSearchButton = v.findViewById(R.id.bt_search);
        this.mEditText.setHint(R.string.search_expert_hint);
        Typeface iconFont = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, App.instance.getAssets());

        this.mClearButton.setTypeface(iconFont);
        searchTv.setTypeface(iconFont);

        // 设置搜索栏
        String rightText = this.getString(R.string.cancel);

        // The right-hand text acts as a cancel button; its click is handled in onClick via
        // tv_actionbar_right and closes the screen.
        this.setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_CENTER_VIEW_RIGHT_TEXT,
                v, rightText, 0);
        // The cancel text replaces the back arrow.
        this.mActionbar.getIvActionbarBackLeft().setVisibility(View.GONE);
        this.mActionbar.getTvActionbarRight().setOnClickListener(this);

        // 添加筛选菜单
        this.setHeaderLayout(R.layout.expert_search_header_layout);
        RecyclerView menuRec = this.rl_header.findViewById(R.id.fl_menu);
        // Column count is derived from 4 by SpanUtils for this context.
        GridLayoutManager manager = new  GridLayoutManager(this, SpanUtils.spanCountFor(4, this));
        menuRec.setLayoutManager(manager);
        ((LinearLayoutManager) menuRec.getLayoutManager()).setItemPrefetchEnabled(false);
        this.mMenuAdapter = new ExpertMenuAdapter(this, new ArrayList<>());
        menuRec.setAdapter(this.mMenuAdapter);

        // Menu taps go through this listener; filling the menu happens when appointmentsData
        // changes.
        this.mMenuAdapter.setOnItemClickListener(new MenuItemClickListener(this, 3));

        // 搜索历史
        this.mHistoryLayout = this.rl_header.findViewById(R.id.rl_history);
        this.mHistoryFlowLayout = this.rl_header.findViewById(R.id.fl_history);

        TextView clearTv = this.rl_header.findViewById(R.id.bt_clear_history);

        // refreshHistory runs right away so stored keywords show before any search.
        clearTv.setOnClickListener(new ClearHistoryClickListener(this, 1));
        this.refreshHistory();

        // 初始化结果列表
        this.mAdapter = new ExpertListAdapter(new ArrayList<>());
        // Result-row callbacks go to this host object; plain row taps reach onItemClick via
        // bindPrimaryAdapter.
        this.mAdapter.mListener = new ExpertListHost(this, 4);
        // Called again here because mAdapter was null on any earlier call.
        this.bindPrimaryAdapter();

        this.mTitleLine2.setVisibility(View.VISIBLE);

        this.mEditText.addTextChangedListener(this);
        this.mClearButton.setOnClickListener(this);
        this.mSearchButton.setOnClickListener(this);

        // Obtain the view model with the default factory and key
        SearchViewModel vm = new ViewModelProvider(this).get(SearchViewModel.class);
        // Observers bind to this activity's lifecycle, so values posted while stopped are
        // delivered on return.
        this.mViewModel = vm;

        // Menu entries fetched in requestDataOnResume land here.
        vm.appointmentsData.observe(this, menu -> this.mMenuAdapter.update(menu));
        // the accumulated results of the search
        vm.songsData.observe(this, list -> showResults(list));
        // the AI's answer above the results
        vm.keywordData.observe(this, text -> showAiAnswer(this, text));
        // CountObserver is registered twice with different second arguments, for argsData and
        // countData.
        vm.argsData.observe(this, new CountObserver(this, 5));
        // A failed search must also close the thinking dialog, or it would keep rotating.
        vm.errorData.observe(this, message -> {
            dismissThinkingDialog();
            showMsg(message);
        });
        // icon, title and subtext of the empty state
        vm.positionsData.observe(this, empty -> showEmptyView(empty[0], empty[1], empty[2]));
        vm.messageData.observe(this, message -> showMsg(message));
        vm.countData.observe(this, new CountObserver(this, 4));
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        LogUtils.d("initPresenter");
    }

    /**
     * Fetches the filter menu each time the screen resumes and rebuilds the history tags, which
     * performSearch may have changed.
     */
    @Override
    public final void requestDataOnResume() {
        super.requestDataOnResume();
        LogUtils.d("requestDataOnResume");

        SearchViewModel vm = this.mViewModel;

        if (vm != null) {
            GeiliApi.getInstance();
            // The same timestamp goes into the base params and into the checksum, so both must
            // come from this one reading.
            long currentTimeMillis = System.currentTimeMillis();
            TreeMap map = MapSupport.baseParams(currentTimeMillis);
            map.put("userid", LoginSession.getInstance().getUserId());
            // A fresh random code per request; the checksum hashes code, a fixed salt and the
            // timestamp, in that order.
            String code = StringHelper.randomNumericString();
            map.put("code", code);
            map.put("type", 1);
            map.put("md5check", HashUtil.md5(code + "YOUR_SIGN_SALT" + currentTimeMillis));

            // 加载筛选菜单
            Flowable<ExpertMenuEntity> request = GeiliApi.wrapFlowable(GeiliApi.apiService.getExpertMenu(
                    "https://api.consult.example/cgibinv5/getallmenu", map))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Errors are passed to EmptyErrorConsumer, so a failed fetch leaves the previous menu
            // in place.
            Disposable observer = request.subscribe(menu -> vm.appointmentsData.postValue(menu.getData()), new EmptyErrorConsumer());
            // Kept in the view model's disposables rather than the activity's, alongside the
            // search requests.
            vm.disposables.add(observer);
        }

        this.refreshHistory();
    }

    /**
     * Starts a new search from the box text. Every call, even an empty one, raises
     * pendingRequests; that raised value goes to the consumers as searchSeq.
     */
    @Override
    public final void getFirstData() {
        SearchViewModel vm = this.mViewModel;

        if (vm != null) {
            String keyword = "";

            if (this.mEditText != null) {
                keyword = this.mEditText.getText().toString();
            }

            // Saved before the empty check, so an empty search also resets what getNextData
            // continues.
            this.mSearchedKeyword = keyword;

            // Each new search gets a sequence number so stale responses can be dropped
            int searchSeq = vm.pendingRequests + 1;
            vm.pendingRequests = searchSeq;

            // Empty text sends no request: a blank answer removes the answer header and a null
            // list reaches showResults, which shows the empty state and the header again.
            if (TextUtils.isEmpty(keyword)) {
                vm.keywordData.postValue("");
                vm.songsData.postValue(null);
                return;
            }

            // A new keyword restarts at page 1 with the accumulated list emptied, before the
            // request goes out.
            vm.currentPage = 1;
            vm.expertList.clear();
            Flowable request = SearchViewModel.buildSearchRequest(vm.currentPage, keyword)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The keyword goes to the consumer along with the sequence number taken above.
            Disposable observer = request.subscribe(new ExpertListConsumer(vm, searchSeq, keyword),
                    new SearchNextErrorConsumer(vm, searchSeq));
            vm.disposables.add(observer);
        }
    }

    /**
     * Loads the page after vm.currentPage for the saved keyword. currentPage is not advanced here;
     * the requested page number is handed to the consumer instead.
     */
    @Override
    public final void getNextData() {
        SearchViewModel vm = this.mViewModel;

        if(vm != null) {
            // Pages continue the last submitted search, not the text currently in the box.
            String keyword = this.mSearchedKeyword;

            // Reuses the current sequence number without raising it, so this page counts as part
            // of the running search.
            int searchSeq = vm.pendingRequests;
            int nextPage = vm.currentPage + 1;
            Flowable request = SearchViewModel.buildSearchRequest(nextPage, keyword)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Disposable observer = request.subscribe(new SearchNextConsumer(vm, searchSeq, nextPage),
                    new SearchNextErrorConsumer(vm, searchSeq));
            vm.disposables.add(observer);
        }
    }

    /**
     * The null guard covers any call made by the base class before initListViews creates mAdapter.
     */
    @Override
    public final void bindPrimaryAdapter() {
        super.bindPrimaryAdapter();

        if (this.mAdapter != null) {
            this.recyclerView.setAdapter(this.mAdapter);
            this.mAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public final void onListItemClicked(final int position) {

    }

    /**
     * Opens a detail pager over every result of the tapped kind, positioned at the tapped one.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Expert expert = this.mAdapter.getData().get(position);

        if (expert == null) {
            return;
        }

        int itemType = expert.getItemType();

        // Type 2 rows open the expert detail list.
        if (itemType == 2) {
            // Example: data [A type 2, B type 3, C type 2]; tapping C gives experts [A, C], and
            // the id match below gives index 1.
            ArrayList<ExpertInfo> experts = new ArrayList<>();
            for (int i = 0; i < this.mAdapter.getData().size(); i++) {
                ExpertInfo item = this.mAdapter.getData().get(i);
                if (item.getItemType() == 2) {
                    experts.add(item);
                }
            }

            // Stays 0 when no id matches, so the pager opens on the first entry.
            int index = 0;
            for (int i = 0; i < experts.size(); i++) {
                if (experts.get(i).getExpertId().equals(expert.getExpertId())) {
                    index = i;
                    break;
                }
            }

            // The detail list drops repeated launches within 500 ms.
            ExpertDetailListActivity.Launcher.start(index, experts, false);
            return;
        }

        // Type 3 rows open the listener detail list; each carries only the expert id as its user
        // id. Other types do nothing.
        if (itemType == 3) {
            ArrayList<BaseFriendEntity> listeners = new ArrayList<>();
            for (int i = 0; i < this.mAdapter.getData().size(); i++) {
                Expert item = this.mAdapter.getData().get(i);
                if (item.getItemType() == 3) {
                    listeners.add(new BaseFriendEntity(item.getExpertId()));
                }
            }

            int index = 0;
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i).getUserId().equals(expert.getExpertId())) {
                    index = i;
                    break;
                }
            }

            ListenerDetailListActivity.Launcher.start(index, listeners);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    /**
     * Runs after every edit, including setText calls from the clear button.
     */
    @Override
    public final void afterTextChanged(final Editable s) {
        // Keeps the cursor at the end, also when text is set from code.
        this.mEditText.setSelection(this.mEditText.getText().length());

        // Each edit cancels the previous pending task, so only the last edit in a burst can fire,
        // 300 ms after typing stops.
        if (this.mSearchRunnable != null) {
            this.mMainHandler.removeCallbacks(this.mSearchRunnable);
            this.mSearchRunnable = null;
        }

        String text = this.mEditText.getText().toString();

        // Text longer than 4 characters only shows the buttons; searching waits for the search
        // button.
        if (!TextUtils.isEmpty(text)) {
            this.mClearButton.setVisibility(View.VISIBLE);
            this.mSearchButton.setVisibility(View.VISIBLE);

            // Debounce: only auto-search for short queries (natural language queries deferred to button click)
            if (text.length() <= 4) {
                this.mSearchRunnable = new SwitchRunnable(this, 1);
                this.mMainHandler.postDelayed(this.mSearchRunnable, 300);
            }
        } else {
            // Emptying the box searches at once with no history entry; getFirstData then takes its
            // empty path.
            this.mClearButton.setVisibility(View.GONE);
            this.mSearchButton.setVisibility(View.GONE);

            // 清空后立即刷新页面
            performSearch(false);
        }
    }

    /**
     * ClickUtils.isFastClick drops rapid repeat taps before any id is checked, including those
     * passed to the base class.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();

        if (id == R.id.bt_search) {
            performSearch(true);
            return;
        } else if (id == R.id.bt_clear) {
            // Clearing goes through afterTextChanged, which hides the buttons and runs the empty
            // search.
            this.mEditText.setText("");
            return;
        } else if (id == R.id.tv_actionbar_right) {
            this.back();
            return;
        }

        // Ids not handled above fall through to the base class.
        super.onClick(v);
    }

    /**
     * Cancels any pending auto-search, so a button tap and a late debounced call never both run.
     */
    public final void performSearch(boolean saveToHistory) {
        if (this.mSearchRunnable != null) {
            this.mMainHandler.removeCallbacks(this.mSearchRunnable);
            this.mSearchRunnable = null;
        }

        String text = this.mEditText != null ? this.mEditText.getText().toString() : "";
        // Only explicit searches are saved; empty text and the literal "all" are never saved.
        if (saveToHistory && !TextUtils.isEmpty(text) && !"all".equals(text)) {
            PrefsCache store = PrefsCache.getInstance();
            // Line breaks become spaces because entries are stored joined with newlines.
            String keyword = text.replace("\n", " ").replace("\r", " ").trim();
            if (!keyword.isEmpty()) {
                List<String> history = store.getSearchHistory();
                // Removing first keeps entries unique: history [a, b, c] plus "b" becomes [b, a,
                // c].
                history.remove(keyword);
                history.add(0, keyword);
                // 最多保留 12 条
                while (history.size() > 12) {
                    // Drops the oldest entries from the tail until at most 12 remain.
                    history.remove(history.size() - 1);
                }
                // apply writes the preference asynchronously; the new list is read back by
                // refreshHistory.
                store.prefs.edit().putString("SearchHistory", TextUtils.join("\n", history)).apply();
            }
            this.refreshHistory();
        }

        // Only queries longer than 4 characters, the ones not auto-searched, get the thinking
        // dialog.
        if (text != null && text.length() > 4) {
            // Skipped when the activity is finishing, since showing a dialog then can fail.
            if (this.mContext != null && !this.mContext.isFinishing()) {
                if (this.mThinkingDialog == null) {
                    LayoutInflater li = LayoutInflater.from(this.mContext);
                    View dialogView = li.inflate(R.layout.dialog_ai_thinking, null);
                    this.mThinkingTv = dialogView.findViewById(R.id.tv_ai_thinking);
                    this.mThinkingDialog = new Dialog(this.mContext, R.style.LoadingDialog);
                    this.mThinkingDialog.setContentView(dialogView);
                    this.mThinkingDialog.setCancelable(true);
                }
                // Each search restarts the rotation from the first line, even if the dialog is
                // already open.
                mMessageIndex = 0;
                if (this.mThinkingTv != null) {
                    this.mThinkingTv.setText(THINKING_TEXTS[0]);
                }
                // Removing first keeps one rotator queued, so repeated searches do not speed up
                // the text changes.
                mMessageHandler.removeCallbacks(mMessageRotator);
                mMessageHandler.postDelayed(mMessageRotator, 2500);
                if (!this.mThinkingDialog.isShowing()) {
                    // A failure to show the dialog is only logged; the search still proceeds
                    // below.
                    try {
                        this.mThinkingDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Header hidden while results load; showEmptyView is what brings it back.
        if (this.rl_header != null) {
            this.rl_header.setVisibility(View.GONE);
        }

        this.getFirstData();
    }

    /**
     * Cancels the pending search, stops the rotator with its dialog, and closes the call dialog,
     * releasing its reference.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.mSearchRunnable != null) {
            this.mMainHandler.removeCallbacks(this.mSearchRunnable);
            this.mSearchRunnable = null;
        }

        this.dismissThinkingDialog();

        if (this.mCallDialog != null) {
            if (this.mCallDialog.isShowing()) {
                this.mCallDialog.cancel();
            }

            this.mCallDialog = null;
        }
    }

    /**
     * Rebuilds the search history tags from the stored history,
     * hiding the history section when it is empty.
     */
    public final void refreshHistory() {
        // Guards calls made before initListViews has found the header views.
        if (this.mHistoryFlowLayout == null || this.mHistoryLayout == null) {
            return;
        }
        List<String> history = PrefsCache.getInstance().getSearchHistory();
        // Tags are rebuilt from scratch, so the order always matches the stored list.
        this.mHistoryFlowLayout.removeAllViews();
        if (history.isEmpty()) {
            this.mHistoryLayout.setVisibility(View.GONE);
        } else {
            this.mHistoryLayout.setVisibility(View.VISIBLE);
            LayoutInflater li = LayoutInflater.from(this.mContext);
            for (String kw : history) {
                TextView tv = (TextView) li.inflate(R.layout.search_history_item, this.mHistoryFlowLayout, false);
                tv.setText(kw);
                tv.setOnClickListener(new HistoryClickListener(this, kw));
                this.mHistoryFlowLayout.addView(tv);
            }
        }
    }

    /**
     * The rotator is removed even when the dialog never showed, so no text update follows a
     * dismissal.
     */
    public final void dismissThinkingDialog() {
        mMessageHandler.removeCallbacks(mMessageRotator);
        if (this.mThinkingDialog != null && this.mThinkingDialog.isShowing()) {
            try {
                this.mThinkingDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Observer for the accumulated search results; a null or empty list means no results.
     */
    public final void showResults(List list) {
        this.dismissThinkingDialog();
        this.dismissLoading();

        // Ends any refresh or load-more spinner first; the no-more-data flag is cleared only when
        // rows exist.
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh(true);
            this.refreshLayout.finishLoadMore(true);
            if (list != null && !list.isEmpty()) {
                this.refreshLayout.setNoMoreData(false);
            }
            if (this.loadMoreEnabled) {
                this.refreshLayout.setEnableLoadMore(true);
            }
        }

        // The full accumulated list replaces the adapter contents rather than appending.
        if (this.mAdapter != null && list != null && !list.isEmpty()) {
            if (this.mMultipleStatusView != null && this.mMultipleStatusView.getVisibility() == View.VISIBLE) {
                this.mMultipleStatusView.setVisibility(View.GONE);
            }
            this.mAdapter.setList(list);
        } else {
            // The showEmptyView override also reveals the header again.
            this.showEmptyView(R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2);
        }
    }

    /**
     * Starts this screen through AppRouter's pending-intent route.
     */
    public static void onStartActivity() {
        AppRouter.getInstance().startActivityViaPendingIntent(SearchExpertListActivity.class);
    }

    /**
     * Keeps a single answer header above the results: created on first use, text updated
     * afterwards, removed when the text is empty.
     */
    public static void showAiAnswer(SearchExpertListActivity host, String text) {
        ExpertListAdapter adapter = host.mAdapter;
        if (adapter == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            // Only touches the adapter when a header layout exists, so a blank answer with no
            // header does nothing.
            if (adapter.hasHeaderLayout()) {
                // 移除全部头部视图
                ViewGroup headerLayout = adapter.getHeaderLayout();
                headerLayout.removeAllViews();
                adapter.notifyItemRemoved(0);
            }
            return;
        }

        // The view is inflated once with the list as parent for layout params, then reused.
        if (host.mAiAnswerHeader == null) {
            host.mAiAnswerHeader = LayoutInflater.from(host.mContext)
                .inflate(R.layout.search_ai_answer_header, host.recyclerView, false);
            host.mAiAnswerTv = host.mAiAnswerHeader.findViewById(R.id.tv_ai_answer);
        }
        host.mAiAnswerTv.setText(text);
        // Added only when absent, so repeated answers update one header instead of stacking
        // copies.
        if (!adapter.hasHeaderLayout()) {
            adapter.addHeaderView(host.mAiAnswerHeader);
        }
    }

    /**
     * Opens the call-selection dialog for an expert; the dialog is created lazily and reused
     * across taps.
     */
    public static void showDetailDialog(SearchExpertListActivity host, ExpertInfo expert) {
        if (host.mContext.isFinishing()) {
            return;
        }

        if (host.mCallDialog == null) {
            host.mCallDialog = new CallSelectDialog(host.mContext);
        }

        // The dialog is shown first and only then filled with the expert's id, nickname and face
        // URL.
        host.mCallDialog.show();
        host.mCallDialog.setExpertInfo(expert.getExpertId(), expert.getNickname(), expert.getFaceUrl(), true);
    }

    /**
     * Used both by the positionsData observer and by showResults for empty lists.
     */
    @Override
    public final void showEmptyView(final int iconId, final int titleId, final int subtextId) {
        // Any empty outcome ends the thinking dialog.
        this.dismissThinkingDialog();
        super.showEmptyView(iconId, titleId, subtextId);

        if (this.rl_header == null) {
            return;
        }

        // Brings back the menu and history that performSearch hid.
        this.rl_header.setVisibility(View.VISIBLE);
    }
}
