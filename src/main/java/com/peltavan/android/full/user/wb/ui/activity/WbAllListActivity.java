/*
 * Shows a paged post feed below a floating header that holds a grid of ten sort types, with a
 * custom action bar carrying a title and a publish button. Choosing a sort type scrolls to the
 * top, shows the header again and reloads the first page with that type's id; next pages reuse the
 * selected id, and 0 is used while nothing is selected. Adapter actions write the affected row's
 * post id into idByPosition keyed by list position before the view-model call, and
 * findPositionById later maps such a position to where that post now sits. Drags that move content
 * upward hide the header and other drags show it, and addHeaderSpacer gives the list a blank
 * header as tall as the floating one.
 */
package com.peltavan.android.full.user.wb.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import unnamed.ActionBarType;
import unnamed.ActivityCallback2;
import unnamed.ActivityCallback;
import unnamed.DegreeSavedOrUnfollowedObserver;
import unnamed.ActivityUpdateCallback;
import unnamed.CommunityFeedAdapter;
import unnamed.CommunityPost;
import unnamed.CountCallback;
import unnamed.DetailCallback;
import unnamed.ErrorLog3;
import unnamed.FilteredEventFlow;
import unnamed.FlowLaunchersKt;
import unnamed.KindCallback;
import unnamed.LoadingCallback;
import unnamed.PostLayoutRunnable;
import unnamed.RequestViewModel;
import unnamed.ResultsCallback;
import unnamed.SortTypeAdapter;
import unnamed.SortTypeItem;
import unnamed.SpanUtils;
import unnamed.StateCallback;
import unnamed.StatusCallback;
import unnamed.WbAllListRefresher;

public class WbAllListActivity extends BaseWithListViewActivity {
    /**
     * Assigned only in initPresenter; page loads and adapter actions dereference it, so it must be
     * set before they run.
     */
    public RequestViewModel viewModel;
    /**
     * Sort-type grid found inside rl_header_suspension in initListViews.
     */
    public RecyclerView sortTypeView;
    /**
     * Holds the selected sort type; both page loads read its id and fall back to 0 while it or its
     * selection is null.
     */
    public SortTypeAdapter sortTypeAdapter;
    /**
     * Adapter position to post id, written by adapter actions; an entry is overwritten when the
     * same position is used again and nothing shown here removes entries.
     */
    public final HashMap<Integer, String> idByPosition = new HashMap<>();
    public static final int DEFAULT_POSITION = 0;

    /**
     * Replaces the list's header with a blank view as tall as the floating header at call time, so
     * the header must already be measured; an unmeasured header reads 0 and yields an empty
     * spacer. Example: a header 180 px tall gives a match-parent spacer 180 px tall.
     */
    public static void addHeaderSpacer(WbAllListActivity activity) {
        int height = activity.rl_header_suspension.getHeight();
        TextUtils.isEmpty("height:" + height);
        View headerSpacer = new View(activity.mContext);
        BaseQuickAdapter listAdapter = activity.simpleAdapter;
        // Existing header content is cleared first, so repeated calls leave a single spacer
        // instead of stacking them; the header row sits at adapter position 0, which is why that
        // position is notified.
        if (listAdapter.hasHeaderLayout()) {
            ViewGroup header = listAdapter.getHeaderLayout();
            if (header == null) {
                // The adapter reports a header but has no header layout, which is treated as an
                // uninitialized property and throws.
                Intrinsics.throwUninitializedPropertyAccessException("mHeaderLayout");
                throw null;
            }
            header.removeAllViews();
            listAdapter.notifyItemRemoved(0);
        }
        headerSpacer.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
        activity.simpleAdapter.addHeaderView(headerSpacer);
        activity.simpleAdapter.notifyItemChanged(0);
    }

    /**
     * Does nothing while the floating header view is null; hideSuspensionHeader below follows the
     * same rule.
     */
    public static void showSuspensionHeader(WbAllListActivity activity) {
        if (activity.rl_header_suspension != null)
            activity.rl_header_suspension.setVisibility(View.VISIBLE);
    }

    public static void hideSuspensionHeader(WbAllListActivity activity) {
        if (activity.rl_header_suspension != null)
            activity.rl_header_suspension.setVisibility(View.GONE);
    }

    @Override
    public final void onListItemClicked(int where) {
        // The position indexes the data list directly; a null entry is ignored, otherwise the post
        // id opens the detail screen.
        CommunityPost post = (CommunityPost) simpleAdapter.getData().get(where);
        if (post == null) return;
        WbDetailActivity.startDetailFromNotification(post.getId(), null);
    }

    @Override
    public final void getFirstData() {
        TextUtils.isEmpty("getFirstData");
        // Showing the header and jumping to the top means each reload, including a sort change,
        // starts at the first item with the sort grid visible whatever the earlier scroll.
        if (rl_header_suspension != null)
            rl_header_suspension.setVisibility(View.VISIBLE);
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
        // Example: after the fourth grid entry is tapped, its type id 3 is sent here and later
        // pages also send 3 until another type is chosen.
        viewModel.reloadFirstPage(sortTypeAdapter != null && sortTypeAdapter.selected != null
                ? sortTypeAdapter.selected.getTypeId() : 0);
    }

    @Override
    public final void getNextData() {
        viewModel.loadNextPage(sortTypeAdapter != null && sortTypeAdapter.selected != null
                ? sortTypeAdapter.selected.getTypeId() : 0);
    }

    /**
     * Looks up the id recorded for an earlier position, then scans the current data and returns
     * that post's present index, or -1 when no id was recorded or no post matches. Example: a like
     * at row 4 records that post's id; if two rows above it are later removed, this returns 2.
     * Every data item is cast to CommunityPost during the scan.
     */
    public final int findPositionById(int position) {
        String id = idByPosition.get(position);
        if (id == null) return -1;
        for (int i = 0; i < simpleAdapter.getData().size(); i++) {
            if (id.equals(((CommunityPost) simpleAdapter.getData().get(i)).getId())) return i;
        }
        return -1;
    }

    @Override
    public final void updateListViewData(List data) {
        // A null or empty page shows the empty-state view instead of passing an empty list to the
        // base class.
        if (data == null || data.size() == 0) {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_wb_empty_tip_1, R.string.my_wb_empty_tip_2);
        } else {
            super.updateListViewData(data);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TextUtils.isEmpty("onDestroy");
        // Only the adapter's dialogs are dismissed; this screen creates no dialog of its own.
        if (simpleAdapter != null)
            ((CommunityFeedAdapter) simpleAdapter).dismissDialogs();
    }

    @Override
    public final void initListViews() {
        // Inflated with a null parent, so the root's XML layout params are not applied; the
        // match-parent params below replace them.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.include_actionbar_my_wb, null);
        // 右侧发布按钮
        View publish = dialogView.findViewById(R.id.bt_publish_wb);
        publish.setOnClickListener(this);
        // 标题
        TextView title = dialogView.findViewById(R.id.tv_title);
        title.setText(R.string.my_wb_publish_title);
        dialogView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW, dialogView, "", 0);

        // rl_header_suspension is searched right after this call for the sort grid, so that header
        // has to exist once the call returns.
        addSuspensionHeader();
        // 设置筛选和排序
        sortTypeView = rl_header_suspension.findViewById(R.id.rv_sort_type);
        // Ten types with ids 0 to 9 in display order; the id, not the grid position, is what the
        // page loads send.
        List<SortTypeItem> list = new ArrayList<>();
        list.add(new SortTypeItem(0, getString(R.string.my_wb_tab_1)));
        list.add(new SortTypeItem(1, getString(R.string.my_wb_tab_2)));
        list.add(new SortTypeItem(2, getString(R.string.my_wb_tab_3)));
        list.add(new SortTypeItem(3, getString(R.string.my_wb_tab_4)));
        list.add(new SortTypeItem(4, getString(R.string.my_wb_tab_5)));
        list.add(new SortTypeItem(5, getString(R.string.my_wb_tab_6)));
        list.add(new SortTypeItem(6, getString(R.string.my_wb_tab_7)));
        list.add(new SortTypeItem(7, getString(R.string.my_wb_tab_8)));
        list.add(new SortTypeItem(8, getString(R.string.my_wb_tab_9)));
        list.add(new SortTypeItem(9, getString(R.string.my_wb_tab_10)));
        sortTypeAdapter = new SortTypeAdapter(mContext, list);
        sortTypeView.setLayoutManager(new GridLayoutManager(mContext, SpanUtils.spanCountFor(5, mContext)));
        ((LinearLayoutManager) sortTypeView.getLayoutManager()).setItemPrefetchEnabled(false);
        sortTypeView.setAdapter(sortTypeAdapter);
        // The first type, id 0, starts selected, matching the 0 the page loads use when no
        // selection exists.
        sortTypeAdapter.setSelectedItem(list.get(0));
        sortTypeAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WbAllListActivity context = WbAllListActivity.this;
                // The index is checked against the current data list before it is read; a null
                // item is ignored, otherwise the tapped type becomes selected and getFirstData
                // reloads from the top.
                if (position < context.sortTypeAdapter.getDataList().size()
                        && !context.sortTypeAdapter.getDataList().isEmpty()) {
                    SortTypeItem sortTypeItem = (SortTypeItem) context.sortTypeAdapter.getDataList().get(position);
                    if (sortTypeItem != null) {
                        context.sortTypeAdapter.setSelectedItem(sortTypeItem);
                        context.getFirstData();
                    }
                }
            }
        });

        simpleAdapter = new CommunityFeedAdapter();
        CommunityFeedAdapter adapter = (CommunityFeedAdapter) simpleAdapter;
        // Four of the six actions write an entry into idByPosition before calling the view model,
        // so findPositionById can later find the row even if the list has shifted.
        adapter.itemListener = new CommunityFeedAdapter.CommunityActionListener() {
            @Override
            public void onLikeToggled(int position, String id) {
                idByPosition.put(position, id);
                viewModel.fetchItems(position, id);
            }

            @Override
            public void onCommentSent(String commentId, String commentText) {
                viewModel.fetchPair(commentId, commentText);
            }

            @Override
            public void onReplySent(int position, String replyId, String replyText) {
                idByPosition.put(position, replyText);
                viewModel.requestList(position, replyId, replyText);
            }

            @Override
            public void onDeleteItem(int where, int position, String originalFilePath) {
                int pos = position;
                // The row is read from the adapter data by position; only CommunityPost items are
                // recorded, so another item type leaves any older entry for that position in
                // place.
                Object item = simpleAdapter.getData().get(pos);
                if (item instanceof CommunityPost) idByPosition.put(pos, ((CommunityPost) item).getId());
                viewModel.fetchStatus(where, pos, originalFilePath);
            }

            @Override
            public void onDeleteOwnItem(int position, String originalFilePath) {
                // Records nothing and goes straight to the view model with the given path.
                viewModel.fetchDetail(originalFilePath);
            }

            @Override
            public void onDeleteItemTyped(int position, int where, String originalFilePath) {
                int pos = where;
                Object item = simpleAdapter.getData().get(pos);
                if (item instanceof CommunityPost) idByPosition.put(pos, ((CommunityPost) item).getId());
                viewModel.fetchFiltered(position, where, originalFilePath);
            }
        };
        bindSimpleAdapter();
        setResumeRefresh(false);

        if (recyclerView != null)
            recyclerView.post(new PostLayoutRunnable(this, 2));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last state the list reported; onScrolled reacts only while it is DRAGGING, so flings
            // and programmatic scrolls such as scrollToPosition leave the header as it is.
            private int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                TextUtils.isEmpty("dy:" + dy);
                // Example: a finger drag that moves content up gives dy > 0 and hides the header,
                // while a drag the other way or one with dy of 0 shows it again.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (dy > 0) {
                        hideSuspensionHeader(WbAllListActivity.this);
                    } else {
                        showSuspensionHeader(WbAllListActivity.this);
                    }
                }
            }
        });
        Flow<Object> eventFlow = FlowLaunchersKt.eventFlow;
        // Collects the shared eventFlow, filtered through FilteredEventFlow, tied to this activity
        // through launchInLifecycle, and hands events to a WbAllListRefresher bound to this
        // activity.
        FlowLaunchersKt.launchInLifecycle(this, new FilteredEventFlow(eventFlow), new WbAllListRefresher(this));
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();

        TextUtils.isEmpty("initPresenter");
        // Built from the activity's own store, factory and creation extras, the same inputs
        // ViewModelProvider(this) uses.
        ViewModelProvider factory = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        String keyName = RequestViewModel.class.getCanonicalName();
        if (keyName != null) {
            // This key matches the default one ViewModelProvider.get(Class) builds, so the
            // instance is shared with any lookup by class in this store; a null canonical name, as
            // for local or anonymous classes, is rejected below.
            String defaultKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(keyName);
            viewModel = factory.get(defaultKey, RequestViewModel.class);
            viewModel.resultsLive.observe(this, new ResultsCallback(this, 2));
            viewModel.loadingLive.observe(this, new LoadingCallback(this, 1));
            viewModel.messageLive.observe(this, new ActivityCallback(this, 1));
            viewModel.codeLive.observe(this, new KindCallback(this, 2));
            viewModel.titleLive.observe(this, new ActivityCallback2(this, 3));
            viewModel.dataLive.observe(this, new ActivityUpdateCallback(this, 3));
            viewModel.listLive.observe(this, new StatusCallback(this, 3));
            viewModel.errorLive.observe(this, new StateCallback(this, 2));
            viewModel.detailLive.observe(this, new DetailCallback(this, 2));
            viewModel.countLive.observe(this, new CountCallback(this, 2));
            viewModel.statusLive.observe(this, new DegreeSavedOrUnfollowedObserver(this, 2));
        } else {
            ErrorLog3.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the publish button is handled here; every other view id falls through to the base
        // class.
        if (view.getId() == R.id.bt_publish_wb) {
            WbPublishActivity.onStartActivity();
        } else {
            super.onClick(view);
        }
    }
}
