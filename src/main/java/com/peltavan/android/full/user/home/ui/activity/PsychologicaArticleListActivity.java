/*
 * Shows a list of expert articles under a header row of five article-type filters, and reports the
 * selected filter's type through getListType. initListViews builds the header and the list
 * adapter. Tapping a filter changes the selection and reloads from the first page, which starts
 * the presenter and posts a scroll-to-top runnable. scrollToTopRunnable is created only in
 * initData, and presenter is created in initPresenter and detached in onDestroy. Tapping an
 * article marks it as read and opens its detail page in a web activity with share text.
 */
package com.peltavan.android.full.user.home.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.consultation.entity.SortTypeEntity;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertArticleAdapter;
import com.peltavan.android.full.user.consultation.ui.adapter.SortTypeAdapter;
import com.peltavan.android.full.user.home.interfaces.PsychologicalArticleListContract;
import com.peltavan.android.full.user.home.presenter.PsychologicalArticleListPresenter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import unnamed.PrefsCache;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarType;
import unnamed.DeepLinkData;
import unnamed.InitialRunnable;

public class PsychologicaArticleListActivity extends BaseWithListViewActivity implements PsychologicalArticleListContract.View {

    private final static String logTag = PsychologicaArticleListActivity.class.getName();

    private SortTypeAdapter sortTypeAdapter;
    private RecyclerView sortTypeRecyclerView;
    private PsychologicalArticleListPresenter presenter;

    public static void onStartActivity() {
        AppRouter.startActivityViaPendingIntent(PsychologicaArticleListActivity.class);
    }

    @Override
    public void initListViews() {
        LogUtils.logError(logTag, "initChildView");

        /* 标题 */
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.home_bt_psychological_articles), "", 0);

        //初始化类型选择头部
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.question_header_layout, null);
        sortTypeRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_sort_type);

        // createSortTypes always returns five entries, so get(0) below is valid and the type-1
        // filter starts out selected.
        List<SortTypeEntity> sortTypeEntities = createSortTypes();
        sortTypeAdapter = new SortTypeAdapter(mContext, sortTypeEntities);

        // Five columns hold the five filters in one row.
        sortTypeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        sortTypeRecyclerView.setAdapter(sortTypeAdapter);

        /* 选择类型item点击事件 */
        sortTypeAdapter.setSelectedEntity(sortTypeEntities.get(0));
        sortTypeAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks outside the list or on a null entry are ignored. A valid pick becomes the
                // selection, and getFirstData reloads so the next request sees the new type
                // through getListType.
                if (position >= sortTypeAdapter.getDataList().size()) {
                    return;
                }
                if (sortTypeAdapter.getDataList().isEmpty()) {
                    return;
                }
                SortTypeEntity entity = sortTypeAdapter.getDataList().get(position);
                if (entity == null) {
                    return;
                }
                sortTypeAdapter.setSelectedEntity(entity);
                PsychologicaArticleListActivity.this.getFirstData();
            }
        });

        // The header was inflated without a parent, so it has no layout params of its own. These
        // make it fill the width and wrap its height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        // The adapter starts with no data. The header is added before bindPrimaryAdapter so it is
        // already in place when the base class binds the adapter.
        adapter = new ExpertArticleAdapter(mContext, null);
        adapter.addHeaderView(headerView);
        bindPrimaryAdapter();

        // Adds a top gap of one interval-item height above the list.
        recyclerView.setPadding(0, (int) App.getAppResources().getDimension(R.dimen.interval_item_height), 0, 0);
    }

    @Override
    public int getListType() {
        // Returns the selected filter's type, 1 to 5 (for example 3 after tapping the third
        // filter). Returns 0 if the header adapter does not exist yet or has no selection.
        if (sortTypeAdapter != null && sortTypeAdapter.getSelectedEntity() != null) {
            return sortTypeAdapter.getSelectedEntity().getType();
        }
        return 0;
    }

    @Override
    public String getListTitle() {
        return "all";
    }

    private InitialRunnable scrollToTopRunnable;

    @Override
    public void getFirstData() {
        // The base class reload runs first, then the presenter starts. The presenter is null until
        // initPresenter has run.
        super.getFirstData();
        if (presenter != null) {
            presenter.start();
        }

        /* 滑动到顶部 */
        if (recyclerView != null) {
            // Posting queues the scroll until after the current UI work is done. The runnable
            // exists only once initData has run.
            recyclerView
                    .post(scrollToTopRunnable);
        }
    }

    @Override
    public void getNextData() {
        super.getNextData();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void initData() {
        super.initData();
        scrollToTopRunnable = new InitialRunnable(this);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        LogUtils.logError(logTag, "initPresenter");
        // The activity passes itself as the presenter's view, so results come back through the
        // contract methods.
        presenter = new PsychologicalArticleListPresenter(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching lets the presenter drop this view once the activity is gone.
            presenter.detach();
        }
        LogUtils.logError(logTag, "onDestroy");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onScrollToTop() {
        super.onScrollToTop();
        if (recyclerView != null) {
            // Jumps straight to adapter position 0, with no animation.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onListItemClicked(int position) {
        final BaseExpertArticleEntity entity =
                ((BaseExpertArticleEntity) adapter.getDataList().get(position));
        if (entity == null) {
            return;
        }
        // The article is recorded as read before its page opens.
        PrefsCache.getInstance().addReadArticle(entity.getId());
        DeepLinkData applinkurl = new DeepLinkData();
        // The detail URL is the resource prefix with the article id appended directly, with no
        // separator added.
        applinkurl.applinkurl = getString(R.string.url_listener_home_article_detail).concat(entity.getId());
        applinkurl.pagetitle = getString(R.string.share_msg_article_title);
        applinkurl.content = getString(R.string.share_msg_article_content);
        applinkurl.isShare = true;
        JsWebActivity.startWeb(applinkurl, 1, false);
    }

    public List<SortTypeEntity> createSortTypes() {

        // Each type number is the string resource index plus one, from type_0 → 1 to type_4 → 5.
        List<SortTypeEntity> sortTypeEntities = new ArrayList<>();
        sortTypeEntities.add(new SortTypeEntity(1, getString(R.string.psychological_article_type_0)));
        sortTypeEntities.add(new SortTypeEntity(2, getString(R.string.psychological_article_type_1)));
        sortTypeEntities.add(new SortTypeEntity(3, getString(R.string.psychological_article_type_2)));
        sortTypeEntities.add(new SortTypeEntity(4, getString(R.string.psychological_article_type_3)));
        sortTypeEntities.add(new SortTypeEntity(5, getString(R.string.psychological_article_type_4)));
        return sortTypeEntities;
    }
}
