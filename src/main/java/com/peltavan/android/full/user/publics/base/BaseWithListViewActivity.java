/*
 * Base for list screens: it inflates a shared layout holding a refresh layout and a RecyclerView,
 * lets subclasses create their adapters in initListViews, and routes list updates, pull-to-refresh
 * and item clicks back to them. initView runs a fixed order: content view, refresh header and
 * footer, refresh listener, initListViews, then the layout-change listener. Rows live in either a
 * BaseCommonAdapter (adapter) or a BaseQuickAdapter (simpleAdapter), and the update paths check
 * adapter first. Clicks from either adapter record listPosition before calling onListItemClicked,
 * and onLayoutChange moves focus back to that row after each relayout. bindAdapter and
 * onLayoutChange use the linearLayoutManager created in initData.
 */
package com.peltavan.android.full.user.publics.base;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.SoapReportDetailActivity;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;

import java.util.List;

import unnamed.ListenerListState;
import unnamed.RefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class BaseWithListViewActivity<T extends BasePresenter> extends BaseActivity<T>
    implements BaseCommonAdapter.OnItemClickListener,
               View.OnLayoutChangeListener,
               RefreshListener,
               OnItemClickListener

{
    /**
     * initView inflates this layout, so it must contain the refreshLayout and public_rv views.
     */
    public final int                 layoutId        = R.layout.public_list_activity;
    public RecyclerView              recyclerView;
    public CustomLinearLayoutManager linearLayoutManager;
    public RefreshLayout             refreshLayout;
    /**
     * Kept separately so applyListData can turn load-more back on after each update only while it
     * is allowed.
     */
    public boolean                   loadMoreEnabled = true;
    public final ListenerListState   scrollHelper    = new ListenerListState();

    /**
     * Subclasses fill one of the two adapters; if both are set, the update paths use adapter and
     * ignore simpleAdapter.
     */
    public BaseCommonAdapter adapter;
    public BaseQuickAdapter  simpleAdapter;
    public GridLayoutManager gridLayoutManager;

    /**
     * 设置头部栏内容
     */
    public final void setHeaderLayout(int layoutID)
    {
        if(rl_header != null)
        {
            // Old header views are cleared first, so repeated calls replace the header instead of
            // stacking copies; nothing happens when rl_header is null.
            rl_header.removeAllViews();
            View.inflate(mContext, layoutID, rl_header);
        }
    }

    /**
     * 设置悬浮头部栏内容
     */
    public final void addSuspensionHeader()
    {
        if(rl_header_suspension != null)
        {
            rl_header_suspension.removeAllViews();
            View.inflate(mContext, R.layout.wb_header_layout, rl_header_suspension);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> aw, View view, int position)
    {
        // The position is stored before the callback so onLayoutChange can refocus this row later.
        this.listPosition = position;
        onListItemClicked(position);
    }

    public abstract void initListViews();

    public final void setLoadMoreEnabled(boolean enabled)
    {
        // The field is updated even without a refresh layout, so a later applyListData still
        // respects it.
        this.loadMoreEnabled = enabled;
        if(refreshLayout != null)
        {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    public final void endRefreshing()
    {
        if(refreshLayout != null)
        {
            refreshLayout.finishRefresh();
        }
    }

    public final void initGridLayout(int spanCount)
    {
        // In grid mode only adapter gets wired, with this activity as its click listener;
        // simpleAdapter is not bound here.
        BaseCommonAdapter adapter = this.adapter;
        recyclerView = findViewById(R.id.public_rv);
        if(recyclerView != null)
        {
            gridLayoutManager = new GridLayoutManager(this.mContext, spanCount);
            gridLayoutManager.setItemPrefetchEnabled(false);
            recyclerView.setLayoutManager(gridLayoutManager);
            if(adapter != null)
            {
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
            }
            recyclerView.addOnLayoutChangeListener(this);
            // Turning off change animations stops rows from cross-fading when updateListViewData
            // rebinds them all.
            if(recyclerView.getItemAnimator() != null)
            {
                ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
    }

    // 兼顾两种RecyclerView.Adapter

    public final void bindAdapter(RecyclerView.Adapter adapter)
    {
        // The view is looked up on each call, and nothing is bound if the layout has no public_rv.
        recyclerView = (RecyclerView)findViewById(R.id.public_rv);
        if(recyclerView != null)
        {
            recyclerView.setLayoutManager(linearLayoutManager);
            if(adapter != null)
            {
                // Either adapter type gets this activity as its click listener, matching the two
                // onItemClick overloads; other adapter types are bound without click routing.
                if(adapter instanceof BaseCommonAdapter)
                {
                    ((BaseCommonAdapter)adapter).setOnItemClickListener(this);
                }
                else if(adapter instanceof BaseQuickAdapter)
                {
                    ((BaseQuickAdapter)adapter).setOnItemClickListener(this);
                }
                recyclerView.setAdapter(adapter);
            }
            if(recyclerView.getItemAnimator() != null)
            {
                ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void getNextData()
    {
        if(mPresenter != null)
        {
            if(mPresenter.view == null)
            {
                TextUtils.isEmpty("mView isNull");
            }
        }
    }

    /**
     * 设置Adapter
     */
    public void bindPrimaryAdapter()
    {
        bindAdapter(this.adapter);
    }

    public final void bindSimpleAdapter()
    {
        bindAdapter(this.simpleAdapter);
    }

    @Override
    public void initData()
    {
        super.initData();
        // Built with the application instance rather than this activity, and reused by every
        // bindAdapter call.
        linearLayoutManager = new CustomLinearLayoutManager(App.instance);
    }

    /**
     * 以下代码用于通用列表
     */

    @Override
    public final void initView()
    {
        setContentView(layoutId);
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        setRefreshHeader(refreshLayout);
        setRefreshFooter(refreshLayout);
        // Both pull-to-refresh and load-more report to this activity; a pull ends up in
        // onRefreshData.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // initListViews must set recyclerView, for example through bindAdapter or initGridLayout,
        // because the next line uses it.
        initListViews();
        recyclerView.addOnLayoutChangeListener(this);
        if(!(this instanceof SoapReportDetailActivity))
        {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public final void onScrollStateChanged(RecyclerView rv, int newState)
                {
                    if(newState == 0)
                    {
                        scrollHelper.getClass();
                    }
                }

                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    scrollHelper.getClass();
                }
            });
        }
    }

    public final void finishRefresh(boolean success)
    {
        if(refreshLayout != null)
        {
            // false turns pull-to-refresh off; true turns it back on and lets the header push the
            // list content down.
            refreshLayout.setEnableRefresh(success);
            if(success) refreshLayout.setEnableHeaderTranslationContent(true);
        }
    }

    public abstract void onListItemClicked(int position);

    /** A pull reloads the first page. */
    @Override
    public void onRefreshData(RefreshLayout layout)
    {
        getFirstData();
    }

    @Override
    public final void updateListViewData(List newData, boolean isSuccess)
    {
        // Both adapters' data is replaced wholesale: the view models post the whole list each time.
        super.updateListViewData(newData);
        // With isSuccess true, the list then scrolls to its last row.
        applyListData(newData, isSuccess);
    }

    @Override
    public void updateListViewData(List newData)
    {
        super.updateListViewData(newData);
        // This path never scrolls, because isSuccess is always false.
        applyListData(newData, false);
    }

    public final void applyListData(List newData, boolean isSuccess)
    {
        dismissLoading();
        scrollHelper.getClass();
        if(refreshLayout != null)
        {
            // Only a running refresh is finished, while load-more is always finished, so one
            // update closes whichever indicator started it.
            if(refreshLayout.getState() == RefreshState.Refreshing)
            {
                refreshLayout.finishRefresh();
            }
            refreshLayout.setEnableRefresh(true);
            refreshLayout.finishLoadMore();
            // Load-more is never switched off here; only setLoadMoreEnabled(false) does that.
            if(loadMoreEnabled)
            {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        if(adapter != null)
        {
            adapter.update(newData);
            if(isSuccess)
            {
                // For example, with 20 rows after the update, the list scrolls to position 19.
                if(recyclerView != null) recyclerView.scrollToPosition(adapter.getDataList().size() - 1);
            }
        }
        else if(simpleAdapter != null)
        {
            // A null list leaves simpleAdapter's current rows as they are.
            if(newData != null)
            {
                simpleAdapter.setList(newData);
            }
            if(isSuccess)
            {
                if(recyclerView != null) recyclerView.scrollToPosition(simpleAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public final void updateListViewData()
    {
        super.updateListViewData();
        if(adapter != null)
        {
            // Every row is rebound without changing the row count, which covers item contents that
            // changed in place.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        else if(simpleAdapter != null)
        {
            simpleAdapter.notifyItemRangeChanged(0, simpleAdapter.getItemCount());
        }
    }

    @Override
    public void onDestroy()
    {
        if(recyclerView != null)
        {
            // The layout listener is removed before the base class tears down the screen.
            recyclerView.removeOnLayoutChangeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onItemClick(View view, int position)
    {
        this.listPosition = position;
        onListItemClicked(position);
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // && binds tighter than ||, so either adapter can pass the check: with 5 rows,
        // listPosition 4 is refocused, but listPosition 5 is skipped.
        if(adapter != null && adapter.getItemCount() > listPosition || simpleAdapter != null && simpleAdapter.getItemCount() > listPosition)
        {
            // findViewByPosition returns null when that row is not laid out, and then focus is
            // left unchanged.
            View focusView = linearLayoutManager.findViewByPosition(listPosition);
            if(focusView != null)
            {
                focusView.requestFocus();
            }
        }
    }
}
