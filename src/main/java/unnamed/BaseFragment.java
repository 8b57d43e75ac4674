/*
 * Base class for presenter-driven fragments that builds or reuses the root view and drives the
 * loading dialog, toasts, the multi-status view and automatic retries of failed loads.
 * onCreateView runs initPresenter, initData, getChildView (or reuses the cached root), baseInit
 * and then requestData, while onResume runs requestDataOnShowFragment. mIsResumeRefresh decides
 * which of those two paths reaches getFirstData. Dialog and toast work is posted to mRootView so
 * it runs on the UI thread in call order, and most of it is skipped unless privacy is agreed, the
 * network is available and the activity is alive. showLoadError(String) schedules up to two
 * delayed retries, a successful updateListViewData resets that count, and onDestroy cancels
 * retries, drops the dialog and detaches every presenter.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class BaseFragment<T extends PresenterBase> extends androidx.fragment.app.Fragment implements LoadingView, View.OnClickListener {
    /**
     * Built from the runtime class name, so each subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getName();
    private Dialog mProgressBar = null;
    protected MultipleStatusView mMultipleStatusView; // 多状态视图
    protected T mPresenter; // 主 Presenter
    protected View mRootView; // 根布局
    protected Activity mContext;
    /**
     * Extra presenters registered through addOtherPresenter; the list is created on first add and
     * every entry is detached in onDestroy.
     */
    protected List<PresenterBase> mOtherPresenter; // 其他 Presenter
    private boolean isEnableCancel = true; // 加载框是否可以取消
    /**
     * When false, data loads once from onCreateView through requestData; when true, it loads on
     * every onResume through requestDataOnShowFragment instead.
     */
    private boolean mIsResumeRefresh = false; // onResume 时是否刷新

    // ==================== 自动重试机制 ====================
    private int mAutoRetryCount = 0; // 自动重试计数
    /**
     * With a limit of 2, counts 0 and 1 schedule a retry and count 2 does not, so a failing screen
     * is retried automatically at most twice.
     */
    private static final int MAX_AUTO_RETRY = 2; // 最大自动重试次数
    private static final long AUTO_RETRY_DELAY = 3000; // 自动重试延迟 (ms)
    /**
     * Bound to the main looper, so the retry runs on the UI thread; reusing one runnable instance
     * lets removeCallbacks cancel whichever retry is pending.
     */
    private final Handler mAutoRetryHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the retry if the fragment was removed or its activity began finishing during
            // the 3000 ms delay.
            if (isFragmentActive()) {
                if (mMultipleStatusView != null) {
                    mMultipleStatusView.setVisibility(View.GONE);
                }
                // Because the fragment is known to be active here, exactly one of these two calls
                // reaches getFirstData, depending on mIsResumeRefresh.
                requestData();
                requestDataOnShowFragment();
            }
        }
    };

    /**
     * 初始化 Presenter
     */
    public abstract void initPresenter();

    /**
     * 获取子类视图 (替代 onCreateView)
     */
    public abstract View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 基础初始化
     */
    public void baseInit(View view) {
    }

    /**
     * 返回键点击
     */
    public void backClick() {
    }

    /**
     * 初始化数据参数
     */
    public void initData() {
    }

    /**
     * 添加其他 Presenter
     */
    public void addOtherPresenter(PresenterBase presenter) {
        if (mOtherPresenter == null) {
            mOtherPresenter = new ArrayList<>();
        }
        mOtherPresenter.add(presenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext stays null until the first onCreateView; isFragmentActive and setRefreshFooter
        // depend on it being set.
        mContext = getActivity();
        // Presenter and data setup run on every onCreateView, including when the cached root view
        // is reused.
        initPresenter();
        initData();

        // Fragment 回退栈复用 RootView
        if (mRootView == null) {
            mRootView = getChildView(inflater, container, savedInstanceState);
            baseInit(mRootView);
        } else {
            // A fragment returning from the back stack keeps its old root, which may still sit in
            // the previous container; a View can have only one parent, so it is removed before
            // being returned again.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            // baseInit receives the reused view too, so per-view setup repeats on each
            // onCreateView.
            baseInit(mRootView);
        }

        initLoading();
        // Loads here only when mIsResumeRefresh is false; otherwise onResume triggers the load.
        requestData();
        return mRootView;
    }

    /**
     * 是否允许取消加载框
     */
    public void setLoadingEnableCancel(boolean enableCancel) {
        isEnableCancel = enableCancel;
    }

    /**
     * 初始化加载框相关配置
     */
    private void initLoading() {
        // Only updates the cancelable flag of a dialog that is already showing; it never creates
        // or shows one.
        if (PrefsCache.getInstance().isPrivacyAgreed() &&
                NetworkUtils.isNetworkAvailable() &&
                getActivity() != null &&
                !getActivity().isFinishing() &&
                !getActivity().isDestroyed()) {

            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                // 根据 isEnableCancel 重新设置取消状态
                if (mContext != null && !mContext.isFinishing() && mProgressBar != null && mProgressBar.isShowing()) {
                    mProgressBar.setCancelable(isEnableCancel);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // ClickUtils decides, by view id, whether this click came too fast; such clicks are
        // dropped.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.bt_back) {
            backClick();
        } else if (v.getId() == R.id.ll_load_error) {
            // A manual retry uses the same pair of calls as the auto-retry runnable but leaves
            // mAutoRetryCount unchanged.
            requestData();
            requestDataOnShowFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets ClickUtils' fast-click state on each resume, then loads only if mIsResumeRefresh
        // is true.
        ClickUtils.clearClickGuard();
        requestDataOnShowFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // 清理自动重试队列
        mAutoRetryHandler.removeCallbacks(mAutoRetryRunnable);
        // With pending retries removed, the runnable cannot call requestData after destruction;
        // the dialog is dismissed and its reference cleared.
        if (mProgressBar != null) {
            mProgressBar.dismiss();
            mProgressBar = null;
        }

        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        if (mOtherPresenter != null) {
            // The loop variable shadows the mPresenter field; the field itself is detached above
            // and is not reassigned here.
            for (PresenterBase mPresenter : mOtherPresenter) {
                if (mPresenter != null) {
                    mPresenter.detach();
                }
            }
        }
    }

    public void requestData() {
        if (!mIsResumeRefresh) {
            getFirstData();
        }
    }

    /**
     * Called from onResume, from the error-view click and from the auto retry, and loads only
     * while the fragment belongs to a live activity.
     */
    public void requestDataOnShowFragment() {
        if (isFragmentActive() && mIsResumeRefresh) {
            getFirstData();
        }
    }

    /**
     * Checks both getActivity() and the cached mContext, so it returns false before the first
     * onCreateView, while mContext is still null.
     */
    public boolean isFragmentActive() {
        return isAdded() &&
                !isDetached() &&
                !isRemoving() &&
                getActivity() != null &&
                !getActivity().isFinishing() &&
                !getActivity().isDestroyed() &&
                mContext != null &&
                !mContext.isFinishing() &&
                !mContext.isDestroyed();
    }

    public void setResumeRefresh(boolean resumeRefresh) {
        mIsResumeRefresh = resumeRefresh;
    }

    /**
     * requestData, requestDataOnShowFragment, onRefreshRequest and both retry paths all end in
     * this method.
     */
    public void getFirstData() {
        if (mPresenter != null && mPresenter.view == null) {
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty("mView isNull");
        }
    }

    /**
     * 更新列表数据状态 (列表有数据时隐藏多状态视图)
     */
    public void updateListViewData(List list) {
        // Dialog removal is posted to the root view, so it runs after any showLoading already
        // queued there.
        dismissLoading();
        // 成功加载，重置重试计数
        mAutoRetryCount = 0;
        // A success also cancels a retry scheduled by an earlier error, and the reset count gives
        // the next error two fresh automatic retries.
        mAutoRetryHandler.removeCallbacks(mAutoRetryRunnable);

        if (mMultipleStatusView != null) {
            // The status view is hidden only for a non-empty list; null or an empty list leaves
            // the current error or empty state visible.
            if (list != null && list.size() > 0 && mMultipleStatusView.getVisibility() == View.VISIBLE) {
                mMultipleStatusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * No-op by default; unlike updateListViewData(List), it neither dismisses the dialog nor
     * resets retries.
     */
    public void updateListViewData(List list, boolean isRefresh) {
    }

    public void updateListViewData() {
    }

    public void setRefreshHeader(RefreshLayout layout) {
        // The header spans the screen width, is 40 dp tall and uses a 200 ms rebound.
        ClassicsHeader refreshHeaderView = new ClassicsHeader(App.instance);
        layout.setRefreshHeader(refreshHeaderView, ScreenUtil2.getScreenWidth(),
                DensityUtil.dp2px(App.instance, (float) 40));
        layout.setReboundDuration(200);
    }

    public void setRefreshFooter(RefreshLayout layout) {
        ClassicsFooter view = new ClassicsFooter(App.instance);
        view.setSpinnerStyle(SpinnerStyle.Translate);
        view.setPrimaryColor(App.instance.getResources().getColor(R.color.main_color));
        // Reads mContext, so this must run after onCreateView has set it; the footer is full
        // screen width and 30 dp tall.
        layout.setRefreshFooter(view, ScreenUtil2.getScreenWidth(), DensityUtil.dp2px(this.mContext.getApplicationContext(), (float) 30));
    }

    public void onRefreshRequest(RefreshLayout refresh) {
        getFirstData();
    }

    @Override
    public void showLoading() {
        // Starting a load cancels any pending auto retry, so the two do not overlap.
        mAutoRetryHandler.removeCallbacks(mAutoRetryRunnable);

        if (PrefsCache.getInstance().isPrivacyAgreed() &&
                NetworkUtils.isNetworkAvailable() &&
                getActivity() != null &&
                !getActivity().isFinishing() &&
                !getActivity().isDestroyed()) {

            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                if (mRootView != null)
                    mRootView.post(() -> {
                        if (mProgressBar == null) {
                            mProgressBar = new Dialog(mContext, R.style.LoadingDialog);
                            // The default content (null message) is set only when the dialog is
                            // first built, so a dialog created by showLoading(String) keeps its
                            // message here.
                            mProgressBar.setContentView(ScreenUtil2.createLoadingView(null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        }
                        // 设置是否可以取消
                        mProgressBar.setCancelable(isEnableCancel);
                        if (!mProgressBar.isShowing()) {
                            // Any exception from show() is printed and does not propagate out of
                            // the posted task.
                            try {
                                mProgressBar.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            }
        }
    }

    /**
     * Unlike showLoading(), this leaves any pending auto retry scheduled.
     */
    public void showLoading(String msg) {
        if (PrefsCache.getInstance().isPrivacyAgreed() &&
                NetworkUtils.isNetworkAvailable() &&
                getActivity() != null &&
                !getActivity().isFinishing() &&
                !getActivity().isDestroyed()) {

            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                if (mRootView != null)
                    mRootView.post(() -> {
                        if (mProgressBar == null) {
                            mProgressBar = new Dialog(mContext, R.style.LoadingDialog);
                        }
                        // The content view is replaced on every call, so the message updates even
                        // on a dialog that is already showing.
                        mProgressBar.setContentView(ScreenUtil2.createLoadingView(msg), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        // 设置是否可以取消
                        mProgressBar.setCancelable(isEnableCancel);
                        if (!mProgressBar.isShowing()) {
                            try {
                                mProgressBar.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (mRootView != null) {
            mRootView.post(() -> {
                if (mProgressBar != null) {
                    // cancel() also dismisses the dialog; clearing the field makes the next
                    // showLoading build a fresh one.
                    mProgressBar.cancel();
                    mProgressBar = null;
                }
            });
        }
    }

    @Override
    public void showMsg(String msg) {
        // Toasts are skipped when privacy is not agreed, the network is unavailable or the
        // activity is going away; otherwise ShowMsgRunnable shows the text on the UI thread.
        if (PrefsCache.getInstance().isPrivacyAgreed() &&
                NetworkUtils.isNetworkAvailable() &&
                getActivity() != null &&
                !getActivity().isFinishing() &&
                !getActivity().isDestroyed()) {

            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                if (mRootView != null) {
                    mRootView.post(new ShowMsgRunnable(msg));
                }
            }
        }
    }

    /**
     * Uses the same gating as showMsg(String), but for a resource id.
     */
    public void showMsg(int resId) {
        if (PrefsCache.getInstance().isPrivacyAgreed() &&
                NetworkUtils.isNetworkAvailable() &&
                getActivity() != null &&
                !getActivity().isFinishing() &&
                !getActivity().isDestroyed()) {

            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                if (mRootView != null) {
                    mRootView.post(new ShowMsgResRunnable(resId));
                }
            }
        }
    }

    /**
     * ====== 多状态切换方法 (带自动重试) ======
     */

    /**
     * 显示加载错误提示
     */
    public void showLoadError() {
        // The cast selects the String overload, because a bare null would be ambiguous with
        // showLoadError(View.OnClickListener).
        showLoadError((String) null);
    }

    /**
     * 带自动重试机制的错误提示
     */
    public void showLoadError(String msg) {
        dismissLoading(); // 错误时隐藏对话框

        // 取消之前的重试任务
        mAutoRetryHandler.removeCallbacks(mAutoRetryRunnable);

        if (mMultipleStatusView != null) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            // Clicks go to onClick, which retries only for the ll_load_error view id.
            mMultipleStatusView.setOnRetryClickListener(this); // 设置点击事件为 Fragment 自身

            // 根据是否还会自动重试选择提示文案
            boolean willAutoRetry = mAutoRetryCount < MAX_AUTO_RETRY;
            // Example: the first error (count 0) and the second (count 1) show the auto-retry hint
            // and schedule a retry 3000 ms later; a third error (count 2) shows net_empty_tip_2
            // and schedules nothing.
            String hintMsg = willAutoRetry ? getString(R.string.net_error_auto_retry) : getString(R.string.net_empty_tip_2);

            mMultipleStatusView.showLoadFail(msg, hintMsg);

            // 自动重试
            if (willAutoRetry) {
                // The count rises only when the status view exists, since this whole block is
                // skipped otherwise.
                mAutoRetryCount++;
                mAutoRetryHandler.postDelayed(mAutoRetryRunnable, AUTO_RETRY_DELAY);
            }
        }
    }

    /**
     * 使用指定点击事件监听器的错误提示 (不自动重试)
     */
    public void showLoadError(View.OnClickListener onClickListener) {
        // Cancels any auto retry and leaves mAutoRetryCount unchanged; retrying is left to the
        // supplied listener.
        dismissLoading();
        mAutoRetryHandler.removeCallbacks(mAutoRetryRunnable);

        if (mMultipleStatusView != null) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            mMultipleStatusView.showLoadFail(null, null);
            mMultipleStatusView.setOnRetryClickListener(onClickListener);
        }
    }

    /**
     * 显示自定义视图
     */
    public void showCustomView(View customView) {
        if (mMultipleStatusView != null) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            MultipleStatusView statusView = mMultipleStatusView;
            // Status 0 is set and then passed to showStatus once the custom view is in place.
            statusView.status = 0;
            // 自定义视图只添加一次
            if (statusView.loadingView == null) {
                // The view is stored in loadingView and added at index 0 only on the first call;
                // later calls with a different view keep the first one.
                statusView.loadingView = customView;
                statusView.addView(customView, 0, statusView.childLayoutParams);
            }
            statusView.showStatus(statusView.status);
        }
    }

    /**
     * 显示数据为空提示
     */
    public void showEmptyView(int imgResource, int hintMsg, int buttonText) {
        if (mMultipleStatusView != null) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            // The image, hint and button-text resource ids are passed through unchanged.
            mMultipleStatusView.showNoData(imgResource, hintMsg, buttonText);
        }
    }
}
