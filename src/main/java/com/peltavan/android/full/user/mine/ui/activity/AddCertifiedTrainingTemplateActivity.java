/*
 * Search screen for certified-training templates. initListViews puts a search field and button
 * into the action bar and adds a grey header and a footer with a create link, then binds
 * CertifiedTrainingAdapter with load-more and resume refresh switched off. initPresenter obtains
 * SearchViewModel and observes templateList into updateListViewData. getFirstData sends the
 * keyword search and posts the result, or null on error, back to that list. A null or empty result
 * shows the empty view; tapping an item opens that template for editing; the footer opens the
 * creation screen and closes this one.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.ActivityNavigator;
import unnamed.ApiDataResponse;
import unnamed.AppRouter;
import unnamed.CertifiedTraining;
import unnamed.CertifiedTrainingAdapter;
import unnamed.ErrorMessages;
import unnamed.ExecutorHolder;
import unnamed.GeiliApi;
import unnamed.LoginSession;
import unnamed.RequestParams;
import unnamed.SearchViewModel;

/**
 * description: 添加认证培训模版
 */
public class AddCertifiedTrainingTemplateActivity extends BaseWithListViewActivity {

    /**
     * Stays null until initListViews runs; getFirstData then sends an empty keyword.
     */
    public EditText schoolEditText;
    /**
     * Set in initPresenter; getFirstData does nothing while it is null, so initPresenter must run
     * first.
     */
    public SearchViewModel searchViewModel;

    public static final int DEFAULT_INT = 0;

    @Override
    public void initListViews() {
        // Inflated without a parent, hence the suppression and the explicit layout params set
        // below.
        @SuppressLint("InflateParams") View headView = View.inflate(mContext, R.layout.add_certified_header_layout, null);
        schoolEditText = headView.findViewById(R.id.mEtSchool);
        schoolEditText.setHint(R.string.search_certified_training_list_hint);
        TextView iconView = headView.findViewById(R.id.mIvIcon);
        Typeface iconFont = Typeface.createFromAsset(mContext.getAssets(),
                mContext.getResources().getString(R.string.icon_font_path));
        iconView.setTypeface(iconFont);//Set font

        // This activity is the click listener; onClick dispatches on the view id.
        headView.findViewById(R.id.mBtSearch).setOnClickListener(this);
        headView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The search header becomes the center view of a back-style action bar with an empty
        // title.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW, headView, "", 0);

        // 设置搜索栏
        setHeaderLayout(R.layout.certified_training_search_header_layout);
        rl_header.setBackgroundResource(R.color.gray_light);

        @SuppressLint("InflateParams") View footView = View.inflate(mContext, R.layout.certified_training_search_footer_layout, null);
        footView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        addFooter(footView);

        // 去创建
        footView.findViewById(R.id.mGoTo).setOnClickListener(this);

        //listview adapter
        simpleAdapter = new CertifiedTrainingAdapter(R.layout.certified_training_template_item, null);
        bindSimpleAdapter();//绑定adapter

        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);
        setLoadMoreEnabled(false);//关闭加载更多

        // 关闭自动刷新
        setResumeRefresh(false);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // obtain the view model through the default provider key
        SearchViewModel searchViewModel1 = new ViewModelProvider(this).get(SearchViewModel.class);
        this.searchViewModel = searchViewModel1;
        // The observer is bound to this activity's lifecycle, so every posted list passes through
        // updateListViewData.
        searchViewModel1.templateList.observe(this, this::updateListViewData);
    }

    @Override
    public void getFirstData() {
        SearchViewModel searchViewModel = this.searchViewModel;
        if (searchViewModel != null) {
            EditText schoolEditText = this.schoolEditText;
            TreeMap params = RequestParams.create();
            params.put("keyword", schoolEditText != null ? schoolEditText.getText().toString() : "");
            // The search is capped at 50 templates in one page, matching the disabled load-more.
            params.put("limit", 50);
            // The request runs on the io scheduler and its result is delivered on the main thread.
            Flowable<ApiDataResponse<List<CertifiedTraining.TrainingItemData>>> observable = GeiliApi.wrapFlowable(GeiliApi.apiService.getSkillTrainingList("https://api.service.example/cgibinv5/searchskilltemplate", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The subscription is kept in the view model's disposables. On error the message is
            // shown and null is posted, which updateListViewData turns into the empty view.
            searchViewModel.disposables.add(observable.subscribe(response -> searchViewModel.templateList.postValue(response.getData()),
                    error -> {
                        showMsg(ErrorMessages.getMessage(mContext, error));
                        searchViewModel.templateList.postValue(null);
                    }));
        }
    }

    @Override
    public void updateListViewData(List data) {
        // Both null, from a failed request, and an empty list show the search-empty view instead
        // of passing data to the base class.
        if (data == null || data.isEmpty()) {
            showEmptyView(R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2);
            return;
        }
        super.updateListViewData(data);
    }

    @Override
    public void onListItemClicked(int position) {
        CertifiedTraining.TrainingItemData itemData = (CertifiedTraining.TrainingItemData) simpleAdapter.getItem(position);
        // A missing item at that position is ignored.
        if (itemData == null) return;
        AddCertifiedTrainingActivity.launchForEdit(itemData.getId(), false);
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat clicks are dropped for every button, the base class's ones included.
        if (AppRouter.isFastClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.mBtSearch) {     //搜索模版
            getFirstData();
            return;
        }

        if (viewId == R.id.mGoTo) {       //去创建模版
            //添加培训科目，不用刷新哦 直接后退
            // Check login before starting AddCertifiedTrainingActivity
            if (!LoginSession.getInstance().isLoggedIn()) {
                ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
            } else {
                // The template is created on the next screen; this screen is not refreshed but
                // closed by back() below.
                ActivityNavigator.start(AddCertifiedTrainingActivity.class);
            }
            back();
            return;
        }
        // Ids not handled here fall through to the base class.
        super.onClick(v);
    }

    @Override
    public void onStop() {
        super.onStop();
        // debug trace, result unused
        ThreadPoolExecutor threadPool = ExecutorHolder.executor;
        TextUtils.isEmpty("onStop");
    }
}
