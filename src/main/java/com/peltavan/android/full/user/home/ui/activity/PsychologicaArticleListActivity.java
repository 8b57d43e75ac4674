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
import com.peltavan.android.full.user.publics.db.DataPreferences;
import com.peltavan.android.full.user.publics.entity.WebLinkUrlEntity;
import com.peltavan.android.full.user.publics.runnable.ScrollToTopRunnable;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.publics.util.AppUtil;
import com.peltavan.android.full.user.publics.util.Enum.ActionbarConstant;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PsychologicaArticleListActivity extends BaseWithListViewActivity<PsychologicalArticleListPresenter> implements PsychologicalArticleListContract.View {

    private final static String logTag = PsychologicaArticleListActivity.class.getName();

    private SortTypeAdapter sortTypeAdapter;
    private RecyclerView sortTypeRecyclerView;

    public static void onStartActivity() {
        AppUtil.getInstance().startActivityViaPendingIntent(PsychologicaArticleListActivity.class);
    }

    @Override
    public void initChildView() {
        LogUtils.logError(logTag, "initChildView");

        /* 标题 */
        setActionbar(ActionbarConstant.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.home_bt_psychological_articles), "", 0);

        //初始化类型选择头部
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.question_header_layout, null);
        // The header view is inflated without a parent, so its layout params are set by hand
        // before it is added as a list header.
        sortTypeRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_sort_type);

        List<SortTypeEntity> sortTypeEntities = createSortTypes();
        sortTypeAdapter = new SortTypeAdapter(mContext, sortTypeEntities);

        // Five columns, one per sort type built by createSortTypes, so all types fit on one row.
        sortTypeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        sortTypeRecyclerView.setAdapter(sortTypeAdapter);

        /* 选择类型item点击事件 */
        sortTypeAdapter.setSelectedEntity(sortTypeEntities.get(0));
        sortTypeAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a stale position after the adapter's data changed; the empty
                // check below is already covered by this one.
                if (position >= sortTypeAdapter.getDataList().size()) {
                    return;
                }
                if (sortTypeAdapter.getDataList().isEmpty()) {
                    return;
                }
                SortTypeEntity entity = ((SortTypeEntity) sortTypeAdapter.getDataList().get(position));
                if (entity == null) {
                    return;
                }
                sortTypeAdapter.setSelectedEntity(entity);
                // Selecting a type reloads from the first page, which also scrolls the list back
                // to the top.
                PsychologicaArticleListActivity.this.getFirstData();
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        addHeaderView(headerView);

        articleAdapter = new ExpertArticleAdapter(mContext, null);
        initListView();

        // Top padding leaves a gap between the header and the first article.
        listView.setPadding(0, (int) App.getAppResources().getDimension(R.dimen.interval_item_height), 0, 0);
    }

    @Override
    public int getListType() {
        // Falls back to 0 before the header is built or when nothing is selected.
        if (sortTypeAdapter != null && sortTypeAdapter.getSelectedEntity() != null) {
            return sortTypeAdapter.getSelectedEntity().getType();
        }
        return 0;
    }

    @Override
    public String getListTitle() {
        return "all";
    }

    private ScrollToTopRunnable scrollToTopRunnable;

    /**
     * Each first-page load posts a scroll to the top, so a new type or refresh does not keep the
     * old scroll offset.
     */
    @Override
    public void getFirstData() {
        super.getFirstData();

        /* 滑动到顶部 */
        if (listView != null) {
            // Skipped while the list view is not yet created; the runnable is created in initData,
            // so a post before that would pass null.
            listView
                    .post(scrollToTopRunnable);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        scrollToTopRunnable = new ScrollToTopRunnable(this);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        LogUtils.logError(logTag, "initPresenter");
        mPresenter = new PsychologicalArticleListPresenter(mContext, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logError(logTag, "onDestroy");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onScrollToTop() {
        super.onScrollToTop();
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    @Override
    public void onArticleItemClick(int position) {
        // The position is used directly as an index into the adapter data, so it must already
        // exclude the header row.
        final BaseExpertArticleEntity entity =
                ((BaseExpertArticleEntity) articleAdapter.getDataList().get(position));
        if (entity == null) {
            return;
        }
        // Marks the article as read before opening it.
        DataPreferences.getInstance().addReadArticleId(entity.getId());
        WebLinkUrlEntity applinkurl = new WebLinkUrlEntity();
        // The detail URL is the base string with the article id appended.
        applinkurl.applinkurl = getString(R.string.url_listener_home_article_detail).concat(entity.getId());
        applinkurl.pagetitle = getString(R.string.share_msg_article_title);
        applinkurl.content = getString(R.string.share_msg_article_content);
        applinkurl.isShare = true;
        JsWebActivity.startWeb(applinkurl, 1, false);
    }

    /**
     * Type codes 1 to 5 map in order to the five article type strings; getListType sends the
     * selected code to the list query.
     */
    public List<SortTypeEntity> createSortTypes() {

        List<SortTypeEntity> sortTypeEntities = new ArrayList<>();
        sortTypeEntities.add(new SortTypeEntity(1, getString(R.string.psychological_article_type_0)));
        sortTypeEntities.add(new SortTypeEntity(2, getString(R.string.psychological_article_type_1)));
        sortTypeEntities.add(new SortTypeEntity(3, getString(R.string.psychological_article_type_2)));
        sortTypeEntities.add(new SortTypeEntity(4, getString(R.string.psychological_article_type_3)));
        sortTypeEntities.add(new SortTypeEntity(5, getString(R.string.psychological_article_type_4)));
        return sortTypeEntities;
    }
}
