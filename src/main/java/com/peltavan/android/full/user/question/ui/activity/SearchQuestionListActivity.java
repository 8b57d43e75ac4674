/*
 * Search screen for questions: a search box in the action bar, a header listing saved search
 * history, and a paged result list driven by a view model's LiveData. Typing schedules a search
 * 300 ms after the last change. The search button calls performSearch(true), which searches at
 * once and also saves the keyword to history. First-page requests take a new version from the view
 * model and next-page requests reuse the current one, and both pass that version to their result
 * consumers.
 */
package com.peltavan.android.full.user.question.ui.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.view.FlowLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarType;
import unnamed.ActionClickListener;
import io.reactivex.Flowable;
import unnamed.ClickUtils;
import unnamed.FirstPageError;
import unnamed.FirstPageSuccess;
import unnamed.IconFontLoader;
import unnamed.GeiliApi;
import kotlin.reflect.KClass;
import io.reactivex.disposables.Disposable;
import unnamed.ListPageConsumer;
import unnamed.LoadingObserver;
import unnamed.LoginSession;
import unnamed.MessageObserver;
import unnamed.PrefsCache;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.SearchNextPageErrorConsumer;
import unnamed.SearchHistoryClearListener;
import unnamed.SearchQuestionAdapter;
import unnamed.SearchQuestionViewModel;
import unnamed.SearchRunnable;
import unnamed.SearchStateObserver;

public class SearchQuestionListActivity extends BaseWithListViewActivity implements TextWatcher {
    public static final int DEFAULT_VALUE = 0;

    public TextView searchButton;
    public EditText searchInput;
    public TextView clearButton;
    public SearchQuestionAdapter searchAdapter;
    public View historyHeaderView;
    public FlowLayout historyFlowLayout;
    public SearchQuestionViewModel viewModel;

    /**
     * Pending debounced search on the main-thread handler, kept so that a newer keystroke, an
     * explicit search or destruction can cancel it.
     */
    public SearchRunnable runnable;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void initListViews() {
        // The search bar is a custom view placed in the centre of the action bar, with a left
        // margin.
        View view = View.inflate(mContext, R.layout.search_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.public_margin);
        view.setLayoutParams(layoutParams);

        this.searchInput = view.findViewById(R.id.et_search);
        TextView magnifierIcon = view.findViewById(R.id.iv_search);
        this.clearButton = view.findViewById(R.id.bt_clear);
        this.searchButton = view.findViewById(R.id.bt_search);

        searchInput.setHint(R.string.search_question_hint);
        Typeface iconFont = IconFontLoader.loadTypeface(this, R.string.icon_font_path, getAssets());
        clearButton.setTypeface(iconFont);
        magnifierIcon.setTypeface(iconFont);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_CENTER_VIEW_RIGHT_TEXT, view, getString(R.string.cancel), 0);
        // The back arrow is hidden; the right-hand text, handled in onClick, leaves the screen
        // instead.
        mActionbar.getIvActionbarBackLeft().setVisibility(View.GONE);
        mActionbar.getTvActionbarRight().setOnClickListener(this);

        setHeaderLayout(R.layout.question_search_header_layout);
        historyHeaderView = rl_header.findViewById(R.id.rl_history);
        historyFlowLayout = rl_header.findViewById(R.id.fl_history);
        rl_header.<TextView>findViewById(R.id.bt_clear_history).setOnClickListener(new SearchHistoryClearListener(this));
        // History is drawn here and again on each resume, so the chips match the stored history
        // whenever the screen returns.
        refreshHistory();

        // One adapter object serves as both the base class's list adapter and searchAdapter, so
        // updates through either reach the same list.
        adapter = searchAdapter = new SearchQuestionAdapter(this, new ArrayList<>());
        bindPrimaryAdapter();
        mTitleLine2.setVisibility(View.VISIBLE);

        searchInput.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Default-key lookup of the view model in this activity's store
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(SearchQuestionViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Kotlin gives no qualified name for local or anonymous classes, and the store key is
        // built from that name, so such a class is rejected.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (SearchQuestionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
        // Page results reach the screen through these lifecycle-bound observers: first pages go to
        // applyFirstPage and next pages to applyNextPage.
        viewModel.firstPageData.observe(this, list -> applyFirstPage(this, list));
        viewModel.nextPageData.observe(this, result -> applyNextPage(this, result));
        viewModel.messageData.observe(this, new MessageObserver(this, 2));
        viewModel.loadingData.observe(this, new LoadingObserver(this, 1));
        viewModel.stateData.observe(this, new SearchStateObserver(this, 0));
    }

    @Override
    public final void requestDataOnResume() {
        super.requestDataOnResume();
        refreshHistory();
    }

    @Override
    public final void getFirstData() {
        if (viewModel == null) {
            return;
        }
        String keyword = searchInput != null ? searchInput.getText().toString() : "";
        // The version is bumped before the empty check, so even clearing the box outdates a
        // request still in flight: with version 3 pending, clearing makes it 4 while the late
        // reply's consumer still holds 3.
        int version = ++viewModel.requestVersion;
        // An empty keyword clears the stored items and posts an empty first page without calling
        // the server.
        if (TextUtils.isEmpty(keyword)) {
            viewModel.items.clear();
            viewModel.itemIds.clear();
            viewModel.firstPageData.postValue(new ArrayList<>());
            return;
        }
        // A new search restarts at page 1 with the accumulated items and their ids cleared.
        viewModel.page = 1;
        viewModel.items.clear();
        viewModel.itemIds.clear();
        GeiliApi.getInstance();
        Flowable observable = GeiliApi.getQuestionList(viewModel.page, 0, keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(new FirstPageSuccess(viewModel, version), new FirstPageError(viewModel, version, 0));
        viewModel.disposables.add(subscriber);
    }

    @Override
    public final void getNextData() {
        if (viewModel == null) {
            return;
        }
        String keyword = searchInput != null ? searchInput.getText().toString() : "";
        if (TextUtils.isEmpty(keyword)) {
            // With no keyword there is nothing to fetch, so a copy of the current items is
            // reposted with a true flag.
            viewModel.nextPageData.postValue(new Object[]{new ArrayList<>(viewModel.items), Boolean.TRUE});
            return;
        }
        // The next page number is only handed to the consumer; this method does not advance page.
        // The current version is reused, so a first-page search started in the meantime outdates
        // this request.
        int nextPage = viewModel.page + 1;
        int version = viewModel.requestVersion;
        GeiliApi.getInstance();
        Flowable observable = GeiliApi.getQuestionList(nextPage, 0, keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(new ListPageConsumer(viewModel, version, nextPage), new SearchNextPageErrorConsumer(viewModel, version));
        viewModel.disposables.add(subscriber);
    }

    @Override
    public final void onListItemClicked(int position) {
        if (searchAdapter == null) {
            return;
        }
        List list = searchAdapter.getDataList();
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        // Opening a question needs a signed-in user; otherwise the login screen is shown and
        // nothing else happens.
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        // The detail list gets its own copy of the results, so later changes to the adapter's list
        // don't shift its pages.
        ArrayList snapshot = new ArrayList<>(list);
        QuestionDetailListActivity.Companion.start(position, snapshot);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The cursor is moved to the end after every change, including one made by setText.
        searchInput.setSelection(searchInput.getText().length());
        // Any search still waiting is dropped first, so only the last change in a burst searches:
        // three letters typed 100 ms apart run one search, 300 ms after the third.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            clearButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            runnable = new SearchRunnable(SearchQuestionListActivity.this, 1);
            handler.postDelayed(runnable, 300);
        } else {
            // An empty box hides both buttons, shows the history header and runs an unsaved
            // search, which takes the empty-keyword path and clears the results.
            clearButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            refreshHistory();
            if(rl_header != null){
                rl_header.setVisibility(View.VISIBLE);
            }
            performSearch(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast are ignored for every button here.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.bt_clear) {
            // Emptying the text goes through afterTextChanged, which resets the list and shows the
            // history.
            searchInput.setText("");
        } else if (id == R.id.bt_search) {
            performSearch(true);
        } else if (id == R.id.tv_actionbar_right) {
            back();
        } else {
            super.onClick(v);
        }
    }

    public final void performSearch(boolean saveHistory) {
        // Cancelling the pending debounced search first keeps the same keyword from being searched
        // twice.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
        String keyword = this.searchInput != null ? this.searchInput.getText().toString() : "";
        if (saveHistory && !TextUtils.isEmpty(keyword)) {
            PrefsCache prefsCache = PrefsCache.getInstance();
            // Line breaks become spaces because the history is saved as one string joined with
            // newlines.
            String entry = keyword.replace("\n", " ").replace("\r", " ").trim();
            if (!entry.isEmpty()) {
                List<String> history = prefsCache.getQuestionSearchHistory();
                // The keyword moves to the front without duplicates and the list is capped at 12:
                // with [a, b, c], searching b gives [b, a, c].
                history.remove(entry);
                history.add(0, entry);
                while (history.size() > 12) {
                    history.remove(history.size() - 1);
                }
                prefsCache.prefs.edit().putString("QuestionSearchHistory", TextUtils.join("\n", history)).apply();
            }
            refreshHistory();
        }
        // The history header is hidden only when a keyword is searched; an empty search leaves it
        // as it is.
        if (!TextUtils.isEmpty(keyword) && rl_header != null) {
            rl_header.setVisibility(View.GONE);
        }
        getFirstData();
    }

    public final void refreshHistory() {
        // Both views are found in initListViews(); before that, the call does nothing.
        if (this.historyFlowLayout == null || this.historyHeaderView == null) {
            return;
        }
        List<String> list = PrefsCache.getInstance().getQuestionSearchHistory();
        // Chips are rebuilt from scratch each time, so removed or reordered entries don't linger.
        this.historyFlowLayout.removeAllViews();
        if (list.isEmpty()) {
            this.historyHeaderView.setVisibility(View.GONE);
            return;
        }
        this.historyHeaderView.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        for (String item : list) {
            TextView tag = (TextView) inflater.inflate(R.layout.search_history_item, this.historyFlowLayout, false);
            tag.setText(item);
            tag.setOnClickListener(new ActionClickListener(this, item, 1));
            this.historyFlowLayout.addView(tag);
        }
    }

    @Override
    public final void showEmptyView(int defaultLayoutId, int imageResId, int textResId) {
        // The header is shown again with the empty view, so the search history stays reachable
        // when nothing is found.
        super.showEmptyView(defaultLayoutId, imageResId, textResId);
        if (this.rl_header != null) {
            this.rl_header.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        // A search still queued on the main-thread handler would run against a destroyed screen,
        // so it is removed first.
        if (this.runnable != null) {
            this.handler.removeCallbacks(this.runnable);
            this.runnable = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The watcher is detached only when the activity is finishing, so text changes during
        // teardown start no search.
        if (isFinishing() && this.searchInput != null) {
            this.searchInput.removeTextChangedListener(this);
        }
    }

    /**
     * Shows a first page. It ends any loading indicator and refresh, re-enables pull and, if
     * loadMoreEnabled is set, load-more, then replaces the adapter's rows with the list.
     */
    public static void applyFirstPage(SearchQuestionListActivity activity, List list) {
        activity.dismissLoading();
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setEnableNestedScroll(true);
            // A pull's first page ends its refresh
            if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
                activity.refreshLayout.finishRefresh();
            }
            activity.refreshLayout.setEnableRefresh(true);
            // A next page that added rows comes here too: its load ends
            activity.refreshLayout.finishLoadMore();
            // A new first page starts the list over: the footer's end of an earlier search goes
            activity.refreshLayout.setNoMoreData(false);
            if (activity.loadMoreEnabled) {
                activity.refreshLayout.setEnableLoadMore(true);
            }
        }
        // A null or empty page clears the rows but leaves the status view as it is.
        if (list == null || list.isEmpty()) {
            if (activity.searchAdapter != null) {
                activity.searchAdapter.update(new ArrayList<>());
            }
            return;
        }
        // Rows are arriving, so a visible status view is hidden to reveal the list.
        if (activity.mMultipleStatusView != null && activity.mMultipleStatusView.getVisibility() == View.VISIBLE) {
            activity.mMultipleStatusView.setVisibility(View.GONE);
        }
        if (activity.searchAdapter != null) {
            activity.searchAdapter.prepareItems(list, true);
            activity.searchAdapter.update(list);
        }
    }

    /**
     * Handles a next-page result using only the list in the first slot; the flag in the second
     * slot is not read here.
     */
    public static void applyNextPage(SearchQuestionListActivity activity, Object[] result) {
        activity.dismissLoading();
        List list = (List) result[0];
        if (list != null && !list.isEmpty()) {
            if (activity.searchAdapter != null) {
                if (activity.mMultipleStatusView != null && activity.mMultipleStatusView.getVisibility() == View.VISIBLE) {
                    activity.mMultipleStatusView.setVisibility(View.GONE);
                }
                activity.searchAdapter.prepareItems(list, true);
                activity.searchAdapter.update(list);
            }
        }
        if (activity.refreshLayout != null) {
            // Every next-page result marks the footer as having no more data; applyFirstPage
            // clears that flag again.
            activity.refreshLayout.setNoMoreData(true);
        }
    }
}
