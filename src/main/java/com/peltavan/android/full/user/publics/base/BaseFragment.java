/*
 * A base fragment for screens that use a presenter and implement IView: it builds the root view
 * once, creates the presenters, loads the first data, and shows loading, toast and status
 * feedback. onCreateView runs initPresenter, then initData, then builds or reuses the root view,
 * then requestData, so the presenter exists before getFirstData calls its start. mIsResumeRefresh
 * decides when loading happens: on view creation when false, or on every resume and show when
 * true. Loading dialog and toast calls pass the same early-return checks and are then posted to
 * the root view, so their work runs in posting order on the UI thread. The status view is shown
 * for error, empty or custom states and hidden again when a non-empty list arrives. onDestroy
 * detaches every presenter and closes the dialog.
 */
package com.peltavan.android.full.user.publics.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar;
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView;
import com.peltavan.android.full.user.publics.util.Enum.ActionbarConstant;
import com.peltavan.android.full.user.publics.util.ToastUtil;
import com.peltavan.android.full.user.publics.util.ViewUtils;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ActionBarType;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.PrefsCache;

@SuppressLint("ResourceAsColor")
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IView, View.OnClickListener {
    /**
     * One loading dialog is built lazily by showLoading and set to null by dismissLoading, so the
     * next show builds a new one.
     */
    private Dialog mProgressBar = null;
    /**
     * Applied to the dialog each time it is shown, so a change takes effect on the next
     * showLoading call.
     */
    private boolean isEnableCancel = true;
    protected Activity mContext;
    protected T mPresenter;
    /**
     * Extra presenters added through addOtherPresenter; onDestroy detaches them along with
     * mPresenter.
     */
    protected List<BasePresenter> mOtherPresenter;
    protected CustomActionbar mActionbar;
    /**
     * Kept across onCreateView calls, so the view tree and its state survive when the fragment's
     * view is recreated.
     */
    protected View mRootView;
    protected boolean mIsHidden;
    /**
     * When false, data loads once as the view is created; when true, it loads on every onResume
     * and whenever the fragment is shown again.
     */
    private boolean mIsResumeRefresh = false;
    /**
     * This class only reads it and null-checks every use, so the status methods do nothing until a
     * subclass assigns it.
     */
    protected MultipleStatusView mMultipleStatusView;


    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Captured again on each view creation; the UI guards below check it together with a fresh
        // getActivity call.
        mContext = getActivity();
        //初始化presenter
        initPresenter();
        //初始化各种数据
        initData();
        // On a later call the same root is returned, and it must first be taken out of its old
        // parent, because a view with a parent cannot be added to another one.
        if (mRootView == null) {
            mRootView = getChildView(inflater, container, savedInstanceState);
            // Null when the layout has no view with this id.
            mActionbar = mRootView.findViewById(R.id.actionbar);
            //base 初始化
            baseInit(mRootView);
        } else {
            ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRootView);
            }
        }

        // With an already visible dialog, this only reapplies the cancel setting; it shows nothing
        // by itself.
        initLoading();
        //加载完View 的初始化工作，或者是获取第一页数据
        requestData();
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called for show and hide transactions, which do not trigger onResume, so showing the
        // fragment again is the other point where resume-refresh loading happens.
        mIsHidden = hidden;
        if (!mIsHidden) {
            showFragmentToUser();
        } else {
            hiddenFragmentToUser();
        }
    }


    protected void requestData() {
        if (!mIsResumeRefresh) {
            getFirstData();
        }
    }

    /**
     * 子类请求数据的接口，初始化展示的数据
     */
    public void getFirstData() {
        // With no presenter this does nothing; BasePresenter.start also returns early once its
        // view has been released.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    /**
     * 用户可见时，准备刷新数据
     */
    protected void showFragmentToUser() {
        requestDataOnShowFragment();
    }

    /**
     * 是否刷新数据
     */
    public void setResumeRefresh(boolean isResumeRefresh) {
        this.mIsResumeRefresh = isResumeRefresh;
    }

    @Override
    public void onResume() {
        super.onResume();
        ClickUtils.clearClickGuard();
        // The fragment always calls this here, and it loads only in resume-refresh mode.
        requestDataOnShowFragment();
    }

    /**
     * 请求数据
     */
    public void requestDataOnShowFragment() {
        if (mIsResumeRefresh) {
           getFirstData();
        }
    }

    /**
     * 用户不可见时就是可以做一些动画
     */
    public void hiddenFragmentToUser() {
    }


    /**
     * 初始化P层
     */
    public abstract void initPresenter();

    protected void addOtherPresenter(BasePresenter presenter) {
        // The list is created only when a first extra presenter is added, so it may stay null and
        // onDestroy checks for that.
        if (mOtherPresenter == null) {
            mOtherPresenter = new ArrayList<>();
        }
        mOtherPresenter.add(presenter);
    }

    /**
     * 初始化各种数据
     */
    @CallSuper
    protected void initData() {
    }

    /**
     * 返回childView
     */
    protected abstract View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化view
     */
    protected void baseInit(View rootView) {
    }

    /**
     * 初始化状态
     */
    private void initLoading() {
        // Each check returns early: PrefsCache does not report privacy agreed, App does not report
        // foreground, or the host activity is missing, finishing or destroyed.
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!App.instance.isInForeground()) {
            return;
        }

        // getActivity and the stored mContext are both checked, since mContext was captured when
        // the view was built.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }

        if (mContext != null && mContext.isFinishing()) {
            return;
        }
        if (null != mProgressBar && mProgressBar.isShowing()) {
            mProgressBar.setCancelable(isEnableCancel);
        }
    }

    /**
     * 显示加载dialog
     */
    @Override
    public void showLoading() {
        // Same checks as initLoading, after which the work is posted, so it runs on the UI thread
        // after any earlier posted dialog calls; with no root view nothing happens.
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!App.instance.isInForeground()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (mRootView != null) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    // A new dialog gets the default loading view with a null message; an existing
                    // one keeps whatever content it already has.
                    if (mProgressBar == null) {
                        mProgressBar = new Dialog(mContext, R.style.LoadingDialog);
                        mProgressBar.setContentView(ViewUtils.createLoadingView(null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                    mProgressBar.setCancelable(isEnableCancel);

                    if (!mProgressBar.isShowing()) {
                        try {
                            // Dialog.show can throw when the window it belongs to is no longer
                            // valid, so the exception is caught and printed here.
                            mProgressBar.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }

    }

    /**
     * 显示加载dialog
     */
    @Override
    public void showLoading(String msg) {
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!App.instance.isInForeground()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }

        if (mRootView != null) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressBar == null) {
                        mProgressBar = new Dialog(mContext, R.style.LoadingDialog);
                    }
                    // Unlike showLoading(), the content is set on every call, so a new message
                    // replaces the view in a dialog that is already built.
                    mProgressBar.setContentView(ViewUtils.createLoadingView(msg), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    mProgressBar.setCancelable(isEnableCancel);
                    if (!mProgressBar.isShowing()) {
                        try {
                            mProgressBar.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    @Override
    @CallSuper
    public void updateListViewData(List list) {
        // Only a non-null, non-empty list hides the status view; an empty list leaves an empty or
        // error state on screen.
        if (null != mMultipleStatusView && null != list && list.size() > 0
                && mMultipleStatusView.getVisibility() == View.VISIBLE) {
            mMultipleStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateListViewData(List list, boolean hasMore) {
    }

    @CallSuper
    public void updateListViewData() {
    }


    /**
     * 显示提示信息
     */
    @Override
    public void showMsg(final String errMsg) {
        // Same early-return checks as showLoading, and the toast is posted through the root view,
        // so nothing shows before the view is created.
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!App.instance.isInForeground()) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (mRootView != null) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortText(errMsg);
                }
            });
        }
    }

    @Override
    public void showMsg(final int errMsg) {
        // Takes a string resource id instead of text and passes it to ToastUtil.showShortRes.
        if (!PrefsCache.getInstance().isPrivacyAgreed()) {
            return;
        }
        if (!App.instance.isInForeground()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (mRootView != null) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortRes(errMsg);
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // This has none of the early-return checks, and being posted to the same view queue as
        // showLoading, a show followed by a dismiss runs in that order.
        if (mRootView != null) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressBar != null) {
                        mProgressBar.cancel();
                        // Cleared so the next showLoading builds a new dialog and uses the current
                        // cancel setting.
                        mProgressBar = null;
                    }
                }
            });
        }
    }

    @Override
    public void showLoadError() {
        if (null != mMultipleStatusView) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            // Retry clicks come back to onClick, which reloads when the clicked view's id is
            // ll_load_error.
            mMultipleStatusView.setOnRetryClickListener(this);
            mMultipleStatusView.showLoadFail(null, null);
        }
    }

    public void showLoadError(View.OnClickListener listener) {
        if (null != mMultipleStatusView) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            mMultipleStatusView.showLoadFail(null, null);
            // The caller's listener is set in place of the fragment's own onClick.
            mMultipleStatusView.setOnRetryClickListener(listener);
        }
    }

    @Override
    public void showEmptyView(int resId, int resTitle, int resContent) {
        if (null != mMultipleStatusView) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            // The status view is made visible first if it was hidden, as in the error and custom
            // variants.
            mMultipleStatusView.showNoData(resId, resTitle, resContent);
        }
    }

    public void showCustomView(View customView) {
        if (null != mMultipleStatusView) {
            if (mMultipleStatusView.getVisibility() == View.GONE) {
                mMultipleStatusView.setVisibility(View.VISIBLE);
            }
            mMultipleStatusView.showCustom(customView);
        }
    }

    public void setRefreshFooter(RefreshLayout refreshLayout) {
        BallPulseFooter footer = new BallPulseFooter(App.getAppContext());
        // The footer is drawn in main_color, with the app's display width and a height of 30dp.
        footer.setSpinnerStyle(SpinnerStyle.Scale);//设置 Footer 为缩放样式
        footer.setAnimatingColor(App.getAppResources().getColor(R.color.main_color));
        refreshLayout.setRefreshFooter(footer, ViewUtils.getDisplayWidth(), DensityUtil.dp2px(mContext.getApplicationContext(), 30.0F));
    }

    public void setRefreshHeader(RefreshLayout refreshLayout) {
        ClassicsHeader classicsHeader = new ClassicsHeader(App.getAppContext());
        // The header uses the app context and a height of 50dp, with the same display width as the
        // footer.
        refreshLayout.setRefreshHeader(classicsHeader, ViewUtils.getDisplayWidth(), DensityUtil.dp2px(App.getAppContext(), 50.0F));
    }

    @Override
    public void onClick(View v) {
        // ClickUtils.isFastClick is checked per view id, and a click it flags is dropped before
        // any handling.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        int i = v.getId();
        if (i == R.id.bt_back) {
            backClick();

        } else if (i == R.id.ll_load_error) {
            // Only one of these two calls reaches getFirstData, depending on mIsResumeRefresh, so
            // a retry loads once in either mode.
            requestData();
            requestDataOnShowFragment();
        }
    }

    protected void backClick() {
    }

    /**
     * Read when the dialog is next shown or reapplied, not pushed to a dialog that is already
     * open.
     */
    public void setLoadingEnableCancel(boolean isEnableCancel) {
        this.isEnableCancel = isEnableCancel;
    }


    protected void setActionbar(ActionbarConstant constant, String title, String date, int rightResId) {
        if (null != mActionbar) {
            if (null != mActionbar.getIvActionbarBackLeft()) {
                mActionbar.getIvActionbarBackLeft().setOnClickListener(this);
            }
            mActionbar.setVisibility(View.VISIBLE);
            // The constant's name is looked up in ActionBarType, so both enums must share constant
            // names or valueOf throws IllegalArgumentException.
            mActionbar.updateActionbar(ActionBarType.valueOf(constant.name()), null, title, date, "", rightResId, 0, 0);
        }
    }

    /**
     * Unlike the text-title overload, this one does not check mActionbar or its back button for
     * null.
     */
    protected void setActionbar(ActionbarConstant constant, View titleView, String date, int rightResId) {
        mActionbar.setVisibility(View.VISIBLE);
        mActionbar.getIvActionbarBackLeft().setOnClickListener(this);
        mActionbar.updateActionbar(ActionBarType.valueOf(constant.name()), titleView, "", date, "", rightResId, 0, 0);
    }

    protected void setActionbar(ActionbarConstant constant, View titleView, int leftResId, int rightResId) {
        mActionbar.setVisibility(View.VISIBLE);
        // No click listener is attached here, and leftResId is passed as the last argument to
        // updateActionbar.
        mActionbar.updateActionbar(ActionBarType.valueOf(constant.name()), titleView, "", "", "", rightResId, 0, leftResId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As BaseActivity does: the presenter's requests end with the screen, so no answer reaches a detached fragment.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        if (mOtherPresenter != null) {
            for (BasePresenter presenter : mOtherPresenter) {
                if (presenter != null) {
                    presenter.detach();
                }
            }
        }
        // The dialog is closed and dropped so it does not outlive the fragment.
        if (mProgressBar != null) {
            mProgressBar.dismiss();
            mProgressBar = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
