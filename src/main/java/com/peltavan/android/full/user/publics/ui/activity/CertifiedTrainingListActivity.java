/*
 * Shows a paged list of certified trainings for the target id given in the launch intent, and
 * opens a detail dialog when an item is tapped. Each request goes to GeiliApi on the io scheduler
 * and comes back on the main thread into a PageListState view model. The activity reacts through
 * the view model's LiveData fields, which drive the list, the dialog, the loading indicator, and
 * the error and empty states. getFirstData bumps a request counter and resets the page, so
 * postError drops failures from older requests; getNextData reuses the current counter.
 */
package com.peltavan.android.full.user.publics.ui.activity;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;

import unnamed.ActionBarType;
import unnamed.ActivityDataCallback;
import unnamed.ActivityResultObserver2;
import unnamed.AppRouter;
import unnamed.CertifiedTraining;
import unnamed.CertifiedTrainingAdapter;
import unnamed.CertifiedTrainingCancelListener;
import unnamed.CertifiedTrainingDismissListener;
import unnamed.ComposeDialog;
import unnamed.ErrorMessages;
import unnamed.GeiliApi;
import unnamed.LoginSession;
import unnamed.PageListConsumer;
import unnamed.PageListState;
import unnamed.TrainingListObserver;

/**
 * 认证培训列表
 */

public class CertifiedTrainingListActivity extends BaseWithListViewActivity {

    /** The first page's number; the list starts there on each refresh. */
    public static final int INITIAL_PAGE = 1;

    /**
     * Holds the page number, request counter, loaded items, LiveData fields and subscriptions; it
     * is created in initPresenter and is null before then, so no fetch or click may run earlier.
     */
    public PageListState mViewModel;
    /**
     * The detail dialog while it is open; its dismiss listener and dismissLoadingDialog both clear
     * it.
     */
    public ComposeDialog mLoadingDialog;

    /**
     * Stays null when the launch intent has no "targetId" extra, and is then passed as null to the
     * list request.
     */
    public String mTargetId;

    /**
     * 通过 PendingIntent 启动此页面，必须是登录状态
     *
     * @param targetId 目标id
     * @param name     标题中显示的名称
     */
    public static void startFromNotification(String targetId, String name) {
        // A logged-out user is sent to login, and this page is never launched.
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        Intent triggerAppIntent = new Intent(App.instance, CertifiedTrainingListActivity.class);
        // NEW_TASK is required because the intent is started from the application context rather
        // than an activity, and REORDER_TO_FRONT brings an existing instance forward instead of
        // stacking a new one.
        triggerAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        triggerAppIntent.putExtra("targetId", targetId);
        triggerAppIntent.putExtra("name", name);
        PendingIntent launchFullScreenIntent;
        // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there; with request code 2 and FLAG_UPDATE_CURRENT, a later call replaces the
        // extras of an earlier pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            launchFullScreenIntent = PendingIntent.getActivity(
                    App.instance, 2, triggerAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        } else {
            launchFullScreenIntent = PendingIntent.getActivity(
                    App.instance, 2, triggerAppIntent, PendingIntent.FLAG_UPDATE_CURRENT
            );
        }
        try {
            // Launches the activity at once; a cancelled intent is caught and ignored, so the page
            // just does not open.
            launchFullScreenIntent.send();
        } catch (PendingIntent.CanceledException e) {
            String message = e.getMessage();
            TextUtils.isEmpty(message);
        }
    }

    /**
     * 显示详情弹窗
     *
     * @param activity 当前页面
     * @param item     培训条目数据
     */
    public static void showLoadingDialog(final CertifiedTrainingListActivity activity, final CertifiedTraining.TrainingItemData item) {
        // Returns without a dialog when the page is gone or closing, since a dialog cannot be
        // shown on a finished window.
        if (activity.mContext == null || activity.mContext.isFinishing() || activity.mContext.isDestroyed()) {
            return;
        }
        // If createTrainingDialog returns null, nothing is shown and mLoadingDialog stays null.
        activity.mLoadingDialog = AppRouter.getInstance().createTrainingDialog(
                activity.mContext,
                new CertifiedTrainingDismissListener(activity),
                item);
        if (activity.mLoadingDialog != null) {
            activity.mLoadingDialog.setOnCancelListener(new CertifiedTrainingCancelListener(activity));
            // Clearing the field on dismiss stops dismissLoadingDialog from acting on a dialog
            // that is already closed.
            activity.mLoadingDialog.setOnDismissListener(dialog -> activity.mLoadingDialog = null);
            activity.mLoadingDialog.show();
        }
    }

    @Override
    public final void initListViews() {
        // This empty default selects the generic title when there is no name extra.
        String targetName = "";

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("targetId")) {
                mTargetId = intent.getStringExtra("targetId");
            }
            if (intent.hasExtra("name")) {
                targetName = intent.getStringExtra("name");
            }
        }

        // With a name such as "Li", the title is title_2 formatted with "Li"; with a missing or
        // empty name, title_3 is used.
        String contentTitle = getString(R.string.certified_training_list_title_3);
        if (!TextUtils.isEmpty(targetName)) {
            contentTitle = getString(R.string.certified_training_list_title_2, targetName);
        }

        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, contentTitle, "", 0);
        simpleAdapter = new CertifiedTrainingAdapter(R.layout.certified_training_item, null);
        bindSimpleAdapter();
        mTitleLine2.setVisibility(View.VISIBLE);
        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);
        setResumeRefresh(true);
    }

    @Override
    public final void getFirstData() {
        PageListState viewModel = mViewModel;
        String targetId = mTargetId;
        // 重置分页并加载第一页
        int requestId = viewModel.requestId + 1;
        // Each refresh makes earlier requests stale: if the counter was 3 it becomes 4, and a late
        // error from request 3 then fails the check in postError.
        viewModel.requestId = requestId;
        viewModel.page = INITIAL_PAGE;
        // The list is emptied before page 1 is fetched.
        viewModel.dataList.clear();
        Flowable observable = GeiliApi.getSkillTrainingListByExpert(viewModel.page, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(
                new PageListConsumer(viewModel, requestId, INITIAL_PAGE),
                error -> postError(viewModel, requestId, (Throwable) error));
        viewModel.disposables.add(subscriber);
    }

    @Override
    public final void getNextData() {
        PageListState viewModel = mViewModel;
        String targetId = mTargetId;
        // After the first page this asks for page 2; viewModel.page itself is not changed here.
        int nextPage = viewModel.page + 1;
        // The counter is reused, not incremented, so a refresh started while this page loads makes
        // this request's error stale.
        int requestId = viewModel.requestId;
        Flowable observable = GeiliApi.getSkillTrainingListByExpert(nextPage, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(
                new PageListConsumer(viewModel, requestId, nextPage),
                error -> postError(viewModel, requestId, (Throwable) error));
        viewModel.disposables.add(subscriber);
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // A ViewModelProvider scoped to this activity hands back the same PageListState after a
        // configuration change, so its loaded pages survive a rotation.
        mViewModel = new ViewModelProvider(this).get(PageListState.class);
        mViewModel.listData.observe(this, new TrainingListObserver(this));
        mViewModel.detailData.observe(this, item -> CertifiedTrainingListActivity.showLoadingDialog(this, item));
        // Only Boolean.TRUE shows the loading indicator; false or null hides it.
        mViewModel.loadingData.observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                showLoading();
            } else {
                dismissLoading();
            }
        });
        mViewModel.errorData.observe(this, new ActivityDataCallback(this, 0));
        mViewModel.emptyData.observe(this, new ActivityResultObserver2(this, 0));
    }

    @Override
    public final void onListItemClicked(int position) {
        // The position indexes the adapter's current data, and the cast expects every entry to be
        // a TrainingItemData.
        CertifiedTraining.TrainingItemData item = (CertifiedTraining.TrainingItemData) simpleAdapter.getData().get(position);
        if (null == item) {
            return;
        }
        PageListState viewModel = mViewModel;
        int itemId = item.getId();
        Flowable observable = GeiliApi.getSkillTrainingDetail(itemId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The detail goes into detailData, whose observer opens the dialog. Detail errors are
        // posted without any request-counter check.
        Disposable subscriber = observable.subscribe(
                answer -> viewModel.detailData.postValue(((CertifiedTraining) answer).getData()),
                error -> viewModel.errorData.postValue(ErrorMessages.getMessage(this, (Throwable) error)));
        viewModel.disposables.add(subscriber);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes any open detail dialog so it does not outlive the activity window.
        dismissLoadingDialog();
    }

    /** A failed page shows its message, unless a newer first-page request has started since. */
    private void postError(PageListState viewModel, int requestId, Throwable error) {
        // For example, if request 3 fails after a refresh has moved the counter to 4, the error is
        // dropped silently.
        if (requestId == viewModel.requestId) {
            viewModel.errorData.postValue(ErrorMessages.getMessage(this, error));
        }
    }

    public final void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // cancel also dismisses the dialog, so the cancel and dismiss listeners run. The
                // field is still cleared below for a dialog that was not showing.
                mLoadingDialog.cancel();
            }
            mLoadingDialog = null;
        }
    }

    @Override
    public final void updateListViewData(List data) {
        // A null or empty list shows the empty view and skips the base class update entirely.
        if (null == data || data.isEmpty()) {
            showEmptyView(R.mipmap.ic_no_data, R.string.expert_product_empty_tip, R.string.listener_empty_tip_2);
            return;
        }
        super.updateListViewData(data);
    }
}
