/*
 * Base fragment that shows a list in a RecyclerView inside a pull-to-refresh layout and feeds it
 * with lists delivered by the presenter. baseInit runs initData and then initView. initView finds
 * the shared views, registers this fragment as the refresh and load-more listener, and then calls
 * the subclass hook initContentView. Pulling down calls getFirstData and pulling up calls
 * reloadData. Results come back through updateListViewData, which closes the refresh and load-more
 * states, updates the adapter and can scroll to the end. The position field links item clicks to
 * the focus that is restored after each layout change.
 */
package com.peltavan.android.full.user.publics.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.peltavan.android.full.user.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 带有列表的Fragment基类
 */
@SuppressLint("ResourceAsColor")
public abstract class BaseWithListViewFragment<T extends BasePresenter> extends BaseFragment<T> implements OnRefreshLoadMoreListener, View.OnLayoutChangeListener, BaseCommonAdapter.OnItemClickListener {

    protected RecyclerView recyclerView;// RecyclerView
    protected RefreshLayout refreshLayout;//下拉刷新控件
    protected BaseCommonAdapter adapter;// 适配器
    protected RelativeLayout suspensionLayout;//悬浮View
    protected RelativeLayout drawerLayout;
    protected RelativeLayout headerLayout;//标题栏布局
    protected LinearLayoutManager linearLayoutManager;
    protected GridLayoutManager gridLayoutManager;
    /**
     * Set by onItemClick before the subclass is notified, so focusSelectedItem can bring focus
     * back to the last clicked item.
     */
    protected int position = 0;//被选中项
    /**
     * Kept so that applyListData does not turn load-more back on after setLoadMoreEnabled(false).
     */
    protected boolean loadMoreEnabled = true;
    protected View titleLine;

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.public_list_fragment, null);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void baseInit(View view) {
        // initData runs before initView assigns the view fields, so any view field it reads is
        // still null.
        initData();
        initView(view);
    }

    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        drawerLayout = view.findViewById(R.id.drawer_layout);
        headerLayout = view.findViewById(R.id.rl_header);
        suspensionLayout = view.findViewById(R.id.rl_header_suspension);//悬浮布局
        mMultipleStatusView = view.findViewById(R.id.multiple_status_view);
        titleLine = view.findViewById(R.id.v_title_line);
        refreshLayout.setOnRefreshLoadMoreListener(this);//刷新监听
        setRefreshHeader(refreshLayout);
        setRefreshFooter(refreshLayout);
        // Runs last, after the shared views and refresh callbacks are set up.
        initContentView(view);
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        // Only stops the presenter's current work and fetches nothing itself, yet every load-more
        // gesture ends up here.
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        reloadData();
    }

    @Override
    public void updateListViewData(List list) {
        super.updateListViewData(list);
        applyListData(list, false);
    }

    @Override
    public void updateListViewData(List list, boolean scrollToLast) {
        super.updateListViewData(list);
        applyListData(list, scrollToLast);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        getFirstData();
    }

    @Override
    public void updateListViewData() {
        super.updateListViewData();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public abstract void initContentView(View view);

    /**
     * Handles every list delivery: it hides the loading indicator, closes the refresh layout's
     * pending states, notifies the adapter, schedules an optional scroll and then hands the list
     * to the adapter.
     */
    private void applyListData(final List list, boolean setLastItem) {
        dismissLoading();
        if (refreshLayout != null) {
            // finishRefresh is called only while a pull-down is active. finishLoadMore is called
            // every time.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(true);
            }
            refreshLayout.finishLoadMore(true);
            if (loadMoreEnabled)
                refreshLayout.setEnableLoadMore(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (setLastItem && recyclerView != null) {
                // The scroll runs 10 ms later, after adapter.update(list) below, and reads the
                // size at that point. A new list of 5 items scrolls to position 4.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(adapter.getDataList().size() - 1);
                    }
                }, 10);
            }
            adapter.update(list);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener that initRecyclerView added, before the base class tears down.
        if (recyclerView != null) {
            recyclerView.removeOnLayoutChangeListener(this);
        }
        super.onDestroy();
    }

    //初始化RecyclerView
    protected void initRecyclerView(View view) {
        // Returns early when the layout has no public_rv. The adapter is attached only if it is
        // already assigned, so set adapter before calling this method.
        recyclerView = view.findViewById(R.id.public_rv);
        if (recyclerView == null) {
            return;
        }
        // A linear manager is always installed here, so focusSelectedItem looks items up through
        // it and not through gridLayoutManager.
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        recyclerView.addOnLayoutChangeListener(this);
        // Turns off change animations so that notifyDataSetChanged refreshes do not animate each
        // item. The cast assumes the default animator type.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        this.position = position;
        onChildItemClick(view, position);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        focusSelectedItem();
    }

    public abstract void onChildItemClick(View view, int position);

    //设置焦点
    protected boolean focusSelectedItem() {
        // Example: with 5 items, a position of 5 or more returns false at once. findViewByPosition
        // also returns null for items that are not laid out, and that gives false too.
        if (adapter != null && adapter.getItemCount() > position) {
            View firstItem;
            if (linearLayoutManager != null) {
                firstItem = linearLayoutManager.findViewByPosition(position);
            } else {
                firstItem = gridLayoutManager.findViewByPosition(position);
            }
            if (firstItem != null) {
                firstItem.requestFocus();
                return true;
            }
        }
        return false;
    }

    //悬浮布局设置
    protected void setSuspensionView(View view) {
        if (suspensionLayout != null) {
            // Any earlier floating view is removed, so only one is shown at a time.
            suspensionLayout.removeAllViews();
            suspensionLayout.addView(view);
        }
    }

    protected void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        // Applied at once when the refresh layout already exists. Otherwise only the flag is
        // stored for later deliveries.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(loadMoreEnabled);
        }
    }
}
