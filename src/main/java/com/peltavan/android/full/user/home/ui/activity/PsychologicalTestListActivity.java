/*
 * Lists psychology tests with the same layout and flow as the article list: five sort-type chips
 * in a header, a PsychologyViewModel loading pages for "all" and the selected sort type, and
 * LiveData observers that feed the screen. Unlike the article list, it takes no expert id.
 * onStartActivity opens it from the application context. getFirstData and getNextData depend on
 * the viewModel from initPresenter, and getFirstData also posts the initialRunnable created in
 * initData. A tap opens the test's detail page in JsWebActivity as a share-enabled link.
 */
package com.peltavan.android.full.user.home.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ExecutorHolder;
import unnamed.InitialRunnable;
import unnamed.PrefsCache;
import unnamed.GridLayoutUtils;
import unnamed.MissionInfo;
import unnamed.PsychTestAdapter;
import unnamed.PsychologyViewModel;
import unnamed.DeepLinkData;
import unnamed.SortTypeAdapter;
import unnamed.SortTypeItem;
import unnamed.TestEmptyStateObserver;
import unnamed.TestLoadingObserver;
import unnamed.TestMessageObserver;
import unnamed.TestPageObserver;
import unnamed.TestSortItemClickListener;
import unnamed.TestTitleObserver;
import unnamed.TestsObserver;

/**
 * 心理测试列表
 */
public class PsychologicalTestListActivity extends BaseWithListViewActivity {

    public static final int DEFAULT_INT = 0;

    public PsychologyViewModel viewModel;

    public SortTypeAdapter sortAdapter;

    public InitialRunnable initialRunnable;

    public static void onStartActivity() {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start the screen from it.
        Intent intent = new Intent(App.instance, PsychologicalTestListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }

    @Override
    public final void initListViews() {
        // 调试日志（发布版无输出）
        ThreadPoolExecutor logExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty("initChildView");
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.home_bt_psychological_test), "", 0);

        //添加Header View
        setHeaderLayout(R.layout.question_header_layout);

        // The sort chips live in the header that setHeaderLayout has just inflated.
        RecyclerView rv_sort_type = rl_header.findViewById(R.id.rv_sort_type);
        List<SortTypeItem> sortTypeItemList = new ArrayList<SortTypeItem>();
        // Sort types 1 to 5 are paired with the five test category labels.
        sortTypeItemList.add(new SortTypeItem(1, getString(R.string.psychological_test_type_0)));
        sortTypeItemList.add(new SortTypeItem(2, getString(R.string.psychological_test_type_1)));
        sortTypeItemList.add(new SortTypeItem(3, getString(R.string.psychological_test_type_2)));
        sortTypeItemList.add(new SortTypeItem(4, getString(R.string.psychological_test_type_3)));
        sortTypeItemList.add(new SortTypeItem(5, getString(R.string.psychological_test_type_4)));
        sortAdapter = new SortTypeAdapter(mContext, sortTypeItemList);
        // GridLayoutManager extends LinearLayoutManager, so the cast below holds.
        rv_sort_type.setLayoutManager(new GridLayoutManager(mContext, GridLayoutUtils.getSpanCount(5, mContext)));
        ((LinearLayoutManager) rv_sort_type.getLayoutManager()).setItemPrefetchEnabled(false);
        rv_sort_type.setAdapter(sortAdapter);
        // Preselecting the first entry lets the first request use its sort type instead of the
        // fallback 0.
        sortAdapter.setSelectedItem(sortTypeItemList.get(0));
        sortAdapter.setOnItemClickListener(new TestSortItemClickListener(this, 5));

        adapter = new PsychTestAdapter(mContext);
        bindPrimaryAdapter();
    }

    @Override
    public final void getFirstData() {
        if (recyclerView != null) {
            // initialRunnable is queued on the main thread and runs after this call returns.
            recyclerView.post(initialRunnable);
        }
        if (sortAdapter != null && sortAdapter.selected != null) {
            // Test pages take only a scope and a sort type, with 0 when nothing is selected.
            viewModel.getTestFirstPage("all", sortAdapter.selected.getSortType());
        } else {
            viewModel.getTestFirstPage("all", 0);
        }
    }

    @Override
    public final void getNextData() {
        if (sortAdapter != null && sortAdapter.selected != null) {
            viewModel.getTestNextPage("all", sortAdapter.selected.getSortType());
        } else {
            viewModel.getTestNextPage("all", 0);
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
        // The ViewModel is scoped to this activity and shared by all the observers registered
        // below.
        viewModel = new ViewModelProvider(this).get(PsychologyViewModel.class);
        //获取变量
        viewModel.getTestsLiveData().observe(this, new TestsObserver(this, 1));
        viewModel.getLoadingLiveData().observe(this, new TestLoadingObserver(this, 3));
        viewModel.getTitleLiveData().observe(this, new TestTitleObserver(this, 3));
        viewModel.getPageLiveData().observe(this, new TestPageObserver(this, 3));
        viewModel.getMessageLiveData().observe(this, new TestMessageObserver(this, 2));
        viewModel.getEmptyStateLiveData().observe(this, new TestEmptyStateObserver(this, 1));
    }

    @Override
    public final void onListItemClicked(int position) {
        // A null entry at the tapped position does nothing.
        MissionInfo missionInfo = (MissionInfo) adapter.getDataList().get(position);
        if (missionInfo == null) {
            return;
        }
        //给KeepAliveStore赋值测试ID
        PrefsCache.getInstance().setCurrentSeeId(missionInfo.getId());

        DeepLinkData shareContent = new DeepLinkData();
        // The detail link is a string resource with the test id appended.
        shareContent.applinkurl = getString(R.string.url_listener_psychological_test_detail).concat(missionInfo.getId());
        // An empty title or content falls back to string resources, so the share card is never
        // blank.
        if (!TextUtils.isEmpty(missionInfo.getTitle())) {
            shareContent.pagetitle = missionInfo.getTitle();
        } else {
            shareContent.pagetitle = getString(R.string.home_bt_psychological_test_detail);
        }
        if (!TextUtils.isEmpty(missionInfo.getContent())) {
            shareContent.content = missionInfo.getContent();
        } else {
            shareContent.content = getString(R.string.share_msg_test_content);
        }
        if (!TextUtils.isEmpty(missionInfo.getThumb())) {
            String imageUrl = missionInfo.getThumb();
            // Relative thumb paths get a fixed image base prefixed; an empty thumb leaves imgurl
            // unset.
            if (!imageUrl.startsWith("http")) {
                imageUrl = "https://images.example/" + imageUrl;
            }
            shareContent.imgurl = imageUrl;
        }
        shareContent.isShare = true;
        // Unlike the article list, this sets urlType to 1 and does not set id.
        shareContent.urlType = 1;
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
