/*
 * Shows a paged list of external platform entries loaded from the API and lets a logged-in user
 * add one or open an existing one. initPresenter creates the view model and observes its listData,
 * refresh and loadFinish streams. getFirstData and getNextData request pages by number and hand
 * each page to the view model's onPage. Rows published on listData are rendered through
 * updateListViewData. The view model's page counter is shared state: the first load sets it to 1,
 * each later load advances it, and a failed later load moves it back.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;

import unnamed.LoginSession;
import unnamed.ApiDataResponse;
import unnamed.GeiliApi;
import unnamed.ActivityNavigator;
import unnamed.ActionBarType;
import unnamed.DensityUtil;
import unnamed.ExecutorHolder;
import unnamed.ExternalPlatAdapter;
import unnamed.ConsultationListResponse;
import unnamed.ExternalPlatListViewModel;
import unnamed.ClickUtils;
import unnamed.ErrorMessages;

public class ExternalPlatListActivity extends BaseWithListViewActivity {
    /**
     * The page index before the first page; requests start at DEFAULT_PAGE_INDEX + 1, that is page
     * 1.
     */
    public static final int DEFAULT_PAGE_INDEX = 0;
    public ExternalPlatListViewModel listViewModel;

    /**
     * 初始化控件
     */
    @Override
    public final void initListViews() {
        String actionbarTitle = getString(R.string.external_plat_title);
        String rightText1 = getString(R.string.expert_shot_video_list_add);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, actionbarTitle, rightText1, 0);

        // Restyles the right action-bar text as a small pill button: 51 by 27 dp, a 12 dp right
        // margin, no padding and 12 sp text. The cast only holds while the text view's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight().getLayoutParams();
        rightParams.width = DensityUtil.dp2px(mContext, 51.0F);
        rightParams.height = DensityUtil.dp2px(mContext, 27.0F);
        rightParams.rightMargin = DensityUtil.dp2px(mContext, 12.0F);
        mActionbar.getTvActionbarRight().setLayoutParams(rightParams);
        mActionbar.getTvActionbarRight().setPadding(0, 0, 0, 0);
        mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit_r_100);

        // Clicks on the right text reach onClick below, which matches them by the
        // tv_actionbar_right id.
        mActionbar.getTvActionbarRight().setOnClickListener(this);

        // The adapter starts with no data; rows arrive later through updateListViewData.
        simpleAdapter = new ExternalPlatAdapter(R.layout.external_plat_item, null);
        bindSimpleAdapter();

        mTitleLine2.setVisibility(View.VISIBLE);

        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);

        setResumeRefresh(true);
    }

    @Override
    public final void getFirstData() {
        // listViewModel stays null until initPresenter runs, so an earlier call loads nothing.
        if (listViewModel != null) {
            // Pages are requested starting at 1, so the first page is DEFAULT_PAGE_INDEX + 1 and
            // the cached rows are cleared once the first page arrives.
            listViewModel.page = DEFAULT_PAGE_INDEX + 1;
            GeiliApi.getInstance();
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the callbacks can touch views.
            Flowable<ApiDataResponse<List<ConsultationListResponse.Consultation>>> observable = GeiliApi.getExternalPlatformDataList(listViewModel.page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The lambdas capture this local, so they act on the view model that issued the
            // request.
            ExternalPlatListViewModel model = listViewModel;
            listViewModel.disposables.add(observable.subscribe(result -> {
                // Old rows are cleared only once page 1 has arrived, so a failed refresh leaves
                // the current list visible.
                model.dataList.clear();
                model.onPage(result.getData());
            }, this::showLoadFailure));
        }
    }

    @Override
    public final void getNextData() {
        if (listViewModel != null) {
            // The page is advanced before the request. For example, page 3 becomes 4; if loading
            // page 4 fails, the error callback moves it back to 3, so the next attempt asks for
            // page 4 again.
            listViewModel.page++;

            GeiliApi.getInstance();
            Flowable<ApiDataResponse<List<ConsultationListResponse.Consultation>>> observable = GeiliApi.getExternalPlatformDataList(listViewModel.page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ExternalPlatListViewModel model = listViewModel;
            listViewModel.disposables.add(observable.subscribe(result -> model.onPage(result.getData()), error -> {
                model.page--;
                showLoadFailure(error);
            }));
        }
    }

    /**
     * 初始化 Presenter，连接 View、Model 与 Presenter
     */
    @Override
    public final void initPresenter() {
        super.initPresenter();

        // ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes.
        listViewModel = new ViewModelProvider(this).get(ExternalPlatListViewModel.class);

        // 网络请求数据监听
        listViewModel.listData.observe(this, this::updateListViewData);

        // 回到界面后调用刷新操作监听
        listViewModel.refresh.observe(this, response -> {
            if (response) {
                // A true value on refresh reloads from page 1 and replaces the list.
                getFirstData();
            }
        });

        // 加载数据结束监听
        listViewModel.loadFinish.observe(this, last -> setLoadMoreEnabled(!Boolean.TRUE.equals(last)));
    }

    /**
     * 点击事件
     */
    @Override
    public final void onListItemClicked(int position) {
        // The adapter rows are ConsultationListResponse.Consultation; a null row is ignored.
        ConsultationListResponse.Consultation info = (ConsultationListResponse.Consultation) simpleAdapter.getData().get(position);
        if (info == null) {
            return;
        }

        int targetId = info.getId();

        if (!LoginSession.getInstance().isLoggedIn()) {
            ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
        } else {
            Intent intent = new Intent(App.instance, AddExternalPlatActivity.class);
            // NEW_TASK is needed because the launch goes through the application context.
            // REORDER_TO_FRONT brings an existing instance of the screen forward instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("targetId", targetId);
            try {
                PendingIntent pendingIntent;
                // From Android 12 (API S), a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is added only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Request code 2 with FLAG_UPDATE_CURRENT reuses a matching pending intent and
                    // replaces its extras with this targetId.
                    pendingIntent = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(App.instance, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                // If the pending intent was canceled, the error is logged and the screen is
                // started directly with NEW_TASK alone.
                ExecutorHolder.logError("PendingIntent发送失败: " + e.getMessage(), e);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.instance.startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.tv_actionbar_right) {
            if (!LoginSession.getInstance().isLoggedIn()) {
                ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
            } else {
                ActivityNavigator.start(AddExternalPlatActivity.class);
            }
        } else {
            super.onClick(v);
        }
    }

    /** A failed load: the refusal's text is shown and the list keeps what it had. */
    private void showLoadFailure(Throwable error) {
        // Re-renders the cached dataList; when that is empty, updateListViewData shows the empty
        // placeholder.
        updateListViewData(listViewModel.dataList);
        showMsg(ErrorMessages.getMessage(App.instance, error));
    }

    /**
     * 刷新列表
     *
     * @param list 列表数据
     */
    @Override
    public final void updateListViewData(List list) {
        // A null or empty list shows the no-data placeholder with its two tip strings and skips
        // the base-class update.
        if (list == null || list.isEmpty()) {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_external_plat_empty_tip_1, R.string.my_external_plat_empty_tip_2);

            return;
        }

        super.updateListViewData(list);
    }
}
