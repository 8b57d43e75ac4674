/*
 * Provides a base list fragment that inflates a fixed layout holding a pull-to-refresh container
 * and a RecyclerView, and handles its refresh, load-more, list-update and error callbacks in one
 * place. baseInit looks up the views and registers the fragment as the refresh and load-more
 * listener. It then calls initViews, which must leave recyclerView set, since a scroll listener is
 * attached to it straight afterwards. The loading flag and the refresh layout's enable switches
 * are shared state: each showLoadError variant clears loading and turns refresh and nested
 * scrolling off, and setListData turns them back on. clickedPosition links item clicks to later
 * layout changes.
 */
package com.peltavan.android.full.user.publics.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.ListScrollListener;
import unnamed.ListenerListState;
import unnamed.PresenterBase;
import unnamed.RefreshListener;

public abstract class BaseRefreshListFragment<T extends PresenterBase> extends BaseFragment<T> implements RefreshListener, View.OnLayoutChangeListener, BaseCommonAdapter.OnItemClickListener {
    public CustomLinearLayoutManager layoutManager;
    public RelativeLayout rootLayout;
    public RelativeLayout suspensionHeader;
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public BaseCommonAdapter adapter;

    /**
     * Index of the last clicked item, 0 until a click arrives; onLayoutChange gives this row focus
     * again after each layout.
     */
    public int clickedPosition = 0;
    public final boolean enableLoadMore = true;
    /**
     * True from the start of a load-more until setListData or any showLoadError clears it;
     * onLoadMoreData reads it to ignore a repeated gesture.
     */
    public boolean loading = false;
    public final ListenerListState stateHolder = new ListenerListState();

    @Override
    public final View getChildView(LayoutInflater layoutInflater, ViewGroup viewGroop, Bundle savedInstanceState) {
        // With a null parent, the root view's XML layout params are not applied against a
        // container when inflating.
        return layoutInflater.inflate(R.layout.public_list_fragment, null);
    }

    @Override
    public final void baseInit(View view) {
        super.initData();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        suspensionHeader = view.findViewById(R.id.rl_header_suspension);
        rootLayout = view.findViewById(R.id.mRlRoot);
        mMultipleStatusView = view.findViewById(R.id.multiple_status_view);
        // The fragment itself receives both pull-to-refresh and load-more events, through
        // onRefreshData and onLoadMoreData.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshHeader(refreshLayout);
        setRefreshFooter(refreshLayout);
        // Subclass views are set up before the scroll listener line, which dereferences
        // recyclerView without a null check.
        initViews(view);
        recyclerView.addOnScrollListener(new ListScrollListener(this));
    }

    public abstract void initViews(View view);

    // A pull reloads the first page.
    @Override
    public void onRefreshData(RefreshLayout layout) {
        getFirstData();
    }

    /**
     * Ends every pending state first: it hides the loading view, clears loading, stops both
     * refresh and load-more animations, and undoes the switches that showLoadError turned off. The
     * layout is reset even when adapter is null, and only then does the method return without
     * touching data.
     */
    public final void setListData(List dataList, boolean isScrollerBottom) {
        dismissLoading();
        loading = false;

        if (refreshLayout != null) {
            // 恢复刷新 + 加载更多（与 showLoadError 成对）
            refreshLayout.setEnableNestedScroll(true);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // enableLoadMore is a final true field, so load-more is re-enabled on every call.
            if (enableLoadMore) refreshLayout.setEnableLoadMore(true);
        }
        if (adapter == null) return;
        adapter.update(dataList);
        if (isScrollerBottom && (recyclerView != null)) {
            // The target index comes from the adapter's list after update, so with 20 items the
            // list scrolls to index 19.
            recyclerView.scrollToPosition(adapter.getDataList().size() - 1);
        }
    }

    @Override
    public final void updateListViewData(List dataList, boolean isScrollerBottom) {
        // The base class handles the data first, then the list and refresh layout are refreshed
        // through the shared setListData path.
        super.updateListViewData(dataList);
        setListData(dataList, isScrollerBottom);
    }

    @Override
    public void updateListViewData(List dataList) {
        super.updateListViewData(dataList);
        setListData(dataList, false);
    }

    @Override
    public final void updateListViewData() {
        super.updateListViewData();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(View view, int position) {
        clickedPosition = position;
    }

    public final void onItemChildClick(BaseCommonAdapter adapter, View view, int position) {
        clickedPosition = position;
    }

    @Override
    public final void showLoadError() {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setEnableNestedScroll(false);
            refreshLayout.setEnableRefresh(false);
        }
        super.showLoadError();
    }

    @Override
    public final void showLoadError(View.OnClickListener listener) {
        loading = false;
        if (refreshLayout != null) {
            // 关闭 nested scrolling + refresh
            refreshLayout.setEnableNestedScroll(false);
            refreshLayout.setEnableRefresh(false);
        }
        super.showLoadError(listener);
    }

    @Override
    public final void showLoadError(String msg) {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setEnableNestedScroll(false);
            refreshLayout.setEnableRefresh(false);
        }
        super.showLoadError(msg);
    }

    public final void initRecyclerView(View view) {
        // Reads the adapter field at call time, so a subclass must assign adapter before calling;
        // otherwise the RecyclerView gets no adapter and no item click listener.
        BaseCommonAdapter adapter = this.adapter;
        recyclerView = view.findViewById(R.id.public_rv);
        if (recyclerView != null) {
            layoutManager = new CustomLinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null) {
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
            }
            // Registered here and removed in onDestroy, so the fragment is not called back for a
            // view it no longer uses.
            recyclerView.addOnLayoutChangeListener(this);
            // Change animations are turned off only when an animator exists; the cast expects a
            // SimpleItemAnimator, which the default DefaultItemAnimator is.
            if (null != recyclerView.getItemAnimator()) ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onDestroy() {
        if (recyclerView != null) recyclerView.removeOnLayoutChangeListener(this);
        super.onDestroy();
    }

    // 布局变化后让上次点击的条目重新获得焦点
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                     int oldTop, int oldRight, int oldBottom) {
        // The count check skips stale positions: with 5 items and clickedPosition 5, nothing is
        // focused. findViewByPosition returns null for rows not currently laid out.
        if (adapter != null && (adapter.getItemCount() > clickedPosition)) {
            View itemPtsView = layoutManager.findViewByPosition(clickedPosition);
            if (null != itemPtsView) itemPtsView.requestFocus();
        }
    }

    @Override
    public final void onLoadMoreData(final RefreshLayout refreshLayout) {
        // While a load is in flight, a second load-more gesture only re-enables refresh. Otherwise
        // it marks loading and calls checkViewAttached, which subclasses may override.
        if(loading){
            refreshLayout.setEnableRefresh(true);
        }else{
            loading = true;
            checkViewAttached();
        }
    }

    public void checkViewAttached() {
        if (null != mPresenter && mPresenter.view == null) {
            // 日志调用：只剩空串检查，不输出
            TextUtils.isEmpty("mView isNull");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 刷新控件处于非空闲状态时才恢复开关
        if (refreshLayout != null && refreshLayout.getState() != RefreshState.None) {
            refreshLayout.setEnableNestedScroll(true);
            refreshLayout.setEnableRefresh(true);
        }
    }
}
