/*
 * Lists psychology articles on top of the shared list-screen base, with a header row of five sort
 * types above the list. A PsychologyViewModel loads pages for "all" with the selected sort type
 * and an optional expert id. Results, loading, title, page, message and empty-state values come
 * back through LiveData observers that initPresenter registers. getFirstData and getNextData
 * depend on the viewModel from initPresenter, and getFirstData also posts the initialRunnable
 * created in initData. Tapping an article builds a share-enabled DeepLinkData and opens the detail
 * page in JsWebActivity.
 */
package com.peltavan.android.full.user.home.ui.activity;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ExecutorHolder;
import unnamed.ActivityDataCallback;
import unnamed.CaseRecord;
import unnamed.EmptyStateObserver;
import unnamed.ExpertHelper;
import unnamed.InitialRunnable;
import unnamed.PrefsCache;
import unnamed.GridLayoutUtils;
import unnamed.LoadingObserver;
import unnamed.MessageObserver;
import unnamed.PageObserver;
import unnamed.PsychologyViewModel;
import unnamed.DeepLinkData;
import unnamed.SortItemClickListener;
import unnamed.SortTypeAdapter;
import unnamed.SortTypeItem;
import unnamed.TitleObserver;

/**
 * 心理文章列表
 */
public class PsychologicalArticleListActivity extends BaseWithListViewActivity {
    /**
     * The class name is appended to the key so this extra is scoped to this screen.
     */
    public final static String EXTRA_EXPERT_ID = "EXPERT_ID_" + PsychologicalArticleListActivity.class.getName();

    public PsychologyViewModel viewModel;

    public SortTypeAdapter sortAdapter;

    public InitialRunnable initialRunnable;

    //Bundle数据
    public String expertId;


    @Override
    public final void initListViews() {
        // 调试日志（发布版无输出）
        ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty("initChildView");
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.home_bt_psychological_articles), "", 0);

        //添加Header View
        setHeaderLayout(R.layout.question_header_layout);

        // The sort chips sit in the header that setHeaderLayout has just inflated, so rl_header
        // must be set by then.
        RecyclerView rv_sort_type = rl_header.findViewById(R.id.rv_sort_type);
        List<SortTypeItem> sortTypeItemList = new ArrayList<SortTypeItem>();
        // Sort types 1 to 5 are paired with five string labels; the chosen entry's sort type goes
        // into each page request.
        sortTypeItemList.add(new SortTypeItem(1, getString(R.string.psychological_article_type_0)));
        sortTypeItemList.add(new SortTypeItem(2, getString(R.string.psychological_article_type_1)));
        sortTypeItemList.add(new SortTypeItem(3, getString(R.string.psychological_article_type_2)));
        sortTypeItemList.add(new SortTypeItem(4, getString(R.string.psychological_article_type_3)));
        sortTypeItemList.add(new SortTypeItem(5, getString(R.string.psychological_article_type_4)));
        sortAdapter = new SortTypeAdapter(mContext, sortTypeItemList);
        // The span count comes from GridLayoutUtils for five items; GridLayoutManager extends
        // LinearLayoutManager, so the cast on the next line holds.
        rv_sort_type.setLayoutManager(new GridLayoutManager(mContext, GridLayoutUtils.getSpanCount(5, mContext)));
        ((LinearLayoutManager) rv_sort_type.getLayoutManager()).setItemPrefetchEnabled(false);
        rv_sort_type.setAdapter(sortAdapter);
        // Preselecting the first entry lets the first request use its sort type instead of the
        // fallback 0.
        sortAdapter.setSelectedItem(sortTypeItemList.get(0));
        sortAdapter.setOnItemClickListener(new SortItemClickListener(this, 5));

        adapter = new ExpertHelper(mContext);
        // The adapter is assigned to the base class's field before it is bound.
        bindPrimaryAdapter();
    }

    @Override
    public final void getFirstData() {
        if (recyclerView != null) {
            // post queues initialRunnable on the main thread to run after the current pass, not
            // during getFirstData.
            recyclerView.post(initialRunnable);
        }
        if (sortAdapter != null && sortAdapter.selected != null) {
            // With no selection, sort type 0 is sent.
            viewModel.getFirstPage("all", sortAdapter.selected.getSortType(), expertId);
        } else {
            viewModel.getFirstPage("all", 0, expertId);
        }
    }

    @Override
    public final void getNextData() {
        if (sortAdapter != null && sortAdapter.selected != null) {
            viewModel.getNextPage("all", sortAdapter.selected.getSortType(), expertId);
        } else {
            viewModel.getNextPage("all", 0, expertId);
        }
    }

    @Override
    public final void initBundleData() {
        super.initBundleData();
        if (getIntent().hasExtra(EXTRA_EXPERT_ID)) {
            expertId = getIntent().getStringExtra(EXTRA_EXPERT_ID);
        }
    }

    @Override
    public final void initData() {
        super.initData();
        initialRunnable = new InitialRunnable(this);
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // 调试日志（发布版无输出）
        ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty("initPresenter");
        // The ViewModel is scoped to this activity, so it outlives a configuration change and the
        // observers below attach to the same instance.
        viewModel = new ViewModelProvider(this).get(PsychologyViewModel.class);
        //获取变量
        viewModel.getArticlesLiveData().observe(this, new ActivityDataCallback(this, 1));
        viewModel.getLoadingLiveData().observe(this, new LoadingObserver(this, 3));
        viewModel.getTitleLiveData().observe(this, new TitleObserver(this, 2));
        viewModel.getPageLiveData().observe(this, new PageObserver(this, 1));
        viewModel.getMessageLiveData().observe(this, new MessageObserver(this, 2));
        viewModel.getEmptyStateLiveData().observe(this, new EmptyStateObserver(this, 2));
    }

    @Override
    public final void onListItemClicked(int position) {
        // A null entry at the tapped position does nothing.
        CaseRecord caseRecord = (CaseRecord) adapter.getDataList().get(position);
        if (caseRecord == null) {
            return;
        }

        //给KeepAliveStore赋值ArticleId
        PrefsCache.getInstance().setCurrentSeeId(caseRecord.getId());

        DeepLinkData shareContent = new DeepLinkData();
        // The detail link is a fixed string resource with the article id appended.
        shareContent.applinkurl = getString(R.string.url_listener_home_article_detail).concat(caseRecord.getId());
        // An empty title or description falls back to a generic share string, so the shared page
        // always has both.
        if (!TextUtils.isEmpty(caseRecord.getTitle())) {
            shareContent.pagetitle = caseRecord.getTitle();
        } else {
            shareContent.pagetitle = getString(R.string.share_msg_article_title);
        }
        if (!TextUtils.isEmpty(caseRecord.getDescription())) {
            shareContent.content = caseRecord.getDescription();
        } else {
            shareContent.content = getString(R.string.share_msg_article_content);
        }
        if (!TextUtils.isEmpty(caseRecord.getThumb())) {
            String imageUrl = caseRecord.getThumb();
            // Thumbs that do not start with "http" (which also matches "https") are treated as
            // relative and get a fixed image base prefixed; an empty thumb leaves imgurl unset.
            if (!imageUrl.startsWith("http")) {
                imageUrl = "https://images.example/" + imageUrl;
            }
            shareContent.imgurl = imageUrl;
        }
        shareContent.isShare = true;
        shareContent.id = caseRecord.getId();
        JsWebActivity.startWeb(shareContent, 1, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 调试日志（发布版无输出）
        ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");
    }

    @Override
    public final void onScrollToTop() {
        super.onScrollToTop();
        if (recyclerView != null) {
            // Jumps straight to the first row, with no animated scroll.
            recyclerView.scrollToPosition(0);
        }
    }
}
