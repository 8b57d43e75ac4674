/*
 * Shows a paged list of certified training items from getSkillTrainingListByExpert. getFirstData
 * resets the view model to page 1, clears its collected items and starts a new request generation;
 * getNextData asks for the next page under the current generation. A response is applied only if
 * its generation is still current, so a page that belongs to a list replaced by a refresh is
 * dropped. onPage appends the rows and publishes a copy to articlesLiveData, which initPresenter
 * wires to updateListViewData; booleanLiveData marks the last page and turns load-more off. The
 * action bar's right button opens the template screen when logged in and the login redirect
 * otherwise.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;

import unnamed.ActionBarType;
import unnamed.ActivityNavigator;
import unnamed.ApiDataResponse;
import unnamed.AppRouter;
import unnamed.CertifiedTraining;
import unnamed.CertifiedTrainingAdapter;
import unnamed.DensityUtil;
import unnamed.ErrorMessages;
import unnamed.GeiliApi;
import unnamed.ListViewModel2;
import unnamed.LoginSession;

public class MyCertifiedTrainingListActivity extends BaseWithListViewActivity {
    public static final int DEFAULT_INDEX = 0;
    public ListViewModel2 viewModel;
    /**
     * Incremented by every first-page load; each callback compares the value it captured with this
     * one.
     */
    private int requestGeneration;

    @Override
    public final void initListViews() {
        final String title = getString(R.string.certified_training_list_title);
        final String right = getString(R.string.expert_shot_video_list_add);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, right, DEFAULT_INDEX);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight().getLayoutParams();
        // The sizes are given in dp and converted to pixels for this device.
        layoutParams.width = DensityUtil.dpToPx(mContext, 51.0F);
        layoutParams.height = DensityUtil.dpToPx(mContext, 27.0F);
        layoutParams.rightMargin = DensityUtil.dpToPx(mContext, 12.0F);
        mActionbar.getTvActionbarRight().setLayoutParams(layoutParams);
        mActionbar.getTvActionbarRight().setPadding(0, 0, 0, 0);
        mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit_r_100);
        // Clicks on the right text are handled by onClick below.
        mActionbar.getTvActionbarRight().setOnClickListener(this);

        // The adapter starts with null data; rows arrive through updateListViewData.
        simpleAdapter = new CertifiedTrainingAdapter(R.layout.certified_training_item, null);
        bindSimpleAdapter();
        mTitleLine2.setVisibility(View.VISIBLE);

        // RefreshLayout
        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);

        setResumeRefresh(true);
    }

    @Override
    public final void getFirstData() {
        // viewModel is created in initPresenter; while it is null no request is made.
        if (viewModel != null) {
            viewModel.pageIndex = 1;
            // Example: with generation 3, a refresh makes it 4, and any response still pending
            // from generation 3 is then ignored.
            final int generation = ++requestGeneration;
            // Clearing now, before the response, keeps rows of the old list from mixing with the
            // new first page.
            viewModel.items.clear();
            GeiliApi.getInstance();
            Flowable<ApiDataResponse<List<CertifiedTraining.TrainingItemData>>> observable = GeiliApi.getSkillTrainingListByExpert(viewModel.pageIndex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            viewModel.disposables.add(observable.subscribe(r -> {
                // A stale response is dropped without touching the list.
                if (generation == requestGeneration) onPage(r);
            }, this::onPageError));
        }
    }

    @Override
    public final void getNextData() {
        if (viewModel != null) {
            GeiliApi.getInstance();
            // The page counter is advanced before the request and rolled back if this load fails.
            int page = ++viewModel.pageIndex;
            // A next page keeps the current generation without incrementing it, because it extends
            // the same list.
            final int generation = requestGeneration;
            Flowable<ApiDataResponse<List<CertifiedTraining.TrainingItemData>>> observable = GeiliApi.getSkillTrainingListByExpert(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            viewModel.disposables.add(observable.subscribe(r -> {
                if (generation == requestGeneration) onPage(r);
            }, e -> {
                // Example: if page 3 fails, pageIndex goes back to 2 so the next load asks for 3
                // again; after a refresh the counter was already reset to 1 and is left alone. The
                // error message is shown either way.
                if (generation == requestGeneration) viewModel.pageIndex = page - 1;
                onPageError(e);
            }));
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // ViewModelProvider returns the same view model across configuration changes, so pageIndex
        // and the collected items survive them.
        viewModel = new ViewModelProvider(this).get(ListViewModel2.class);
        viewModel.articlesLiveData.observe(this, this::updateListViewData);
        viewModel.messageLiveData.observe(this, this::showMsg);
        // true once the last page came back: nothing more to load.
        viewModel.booleanLiveData.observe(this, last -> setLoadMoreEnabled(!Boolean.TRUE.equals(last)));
    }

    @Override
    public final void onListItemClicked(int position) {
        // The adapter data is raw, so the row is cast to the training item type.
        CertifiedTraining.TrainingItemData trainingItemData = (CertifiedTraining.TrainingItemData) simpleAdapter.getData().get(position);
        if (null == trainingItemData) {
            return;
        }

        AddCertifiedTrainingActivity.launchForEdit(trainingItemData.getId(), true);
    }

    @Override
    public void onClick(View v) {
        // Clicks that AppRouter reports as too fast are ignored.
        if (AppRouter.isFastClick())
            return;

        if (v.getId() == R.id.tv_actionbar_right) {
            if (LoginSession.getInstance().isLoggedIn()) {
                ActivityNavigator.start(AddCertifiedTrainingTemplateActivity.class);
                return;
            }
            LoginFirstActivity.LoginRedirect.redirectToLogin();
        } else {
            super.onClick(v);
        }
    }

    /** A page arrived: its rows join the list, which is shown whole; a short page is the last. */
    @SuppressWarnings("unchecked")
    private void onPage(ApiDataResponse<List<CertifiedTraining.TrainingItemData>> result) {
        // A null page adds nothing but is still published and counted as the last page.
        List<CertifiedTraining.TrainingItemData> rows = result.getData();
        if (rows != null) {
            viewModel.items.addAll(rows);
        }
        // A copy is published, so observers get a snapshot that does not change as later pages are
        // added to viewModel.items.
        viewModel.articlesLiveData.setValue(new java.util.ArrayList<>(viewModel.items));
        // The page size is 20: a page of 20 rows leaves load-more on, while 7 rows or null ends
        // the list.
        viewModel.booleanLiveData.setValue(rows == null || rows.size() < 20);
    }

    /** A failed page: the refusal's text is shown. */
    private void onPageError(Throwable error) {
        viewModel.messageLiveData.setValue(ErrorMessages.getMessage(getApplication(), error));
    }

    @Override
    public final void updateListViewData(List listViewData) {
        // A null or empty list shows the empty view with the certified-training tips instead of
        // rows.
        if (null != listViewData && !listViewData.isEmpty()) {
            super.updateListViewData(listViewData);
        } else {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_certified_training_empty_tip_1, R.string.my_certified_training_empty_tip_2);
        }
    }
}
