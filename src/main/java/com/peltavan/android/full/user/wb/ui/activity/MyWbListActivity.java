/*
 * Shows a paged list of the user's own posts with a CommunityFeedAdapter under a custom action bar
 * that holds a publish button. initPresenter gets a RequestViewModel and attaches a
 * lifecycle-bound callback to each of its LiveData fields, and initListViews builds the action bar
 * and adapter and routes each adapter action to a view-model call. Page loads go out through
 * getFirstData and getNextData, and a null or empty result becomes an empty-state view. A delete
 * request on an own post stores its id and shows a lazily built ComposeDialog, and onDestroy
 * clears both.
 */
package com.peltavan.android.full.user.wb.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import unnamed.ActionBarType;
import unnamed.ActivityCallback2;
import unnamed.ActivityNavigator;
import unnamed.ActivityUpdateCallback;
import unnamed.CallServiceConsumer;
import unnamed.CodeCallback;
import unnamed.CommunityFeedAdapter;
import unnamed.CommunityPost;
import unnamed.ComposeDialog;
import unnamed.DataCallback;
import unnamed.DeleteDialogCancelListener;
import unnamed.ErrorLog3;
import unnamed.FilteredEventFlow;
import unnamed.FlowLaunchersKt;
import unnamed.KindCallback;
import unnamed.ListCallback;
import unnamed.MessageCallback;
import unnamed.RequestViewModel;
import unnamed.StateCallback;
import unnamed.StatusCallback;
import unnamed.TitleCallback;

public class MyWbListActivity extends BaseWithListViewActivity {
    /**
     * Assigned only in initPresenter; page loads and every adapter action dereference it, so it
     * must be set before any of them run.
     */
    public RequestViewModel viewModel;
    /**
     * Created on the first own-post delete request and reused for later ones; onDestroy cancels it
     * if showing and drops the reference.
     */
    public ComposeDialog deleteDialog;
    /**
     * Id from the most recent own-post delete request, overwritten by each new request and cleared
     * in onDestroy.
     */
    public String pendingDeleteId;
    public static final int DEFAULT_POSITION = 0;

    public static void onStartActivity() {
        ActivityNavigator.start(MyWbListActivity.class);
    }

    @Override
    public final void getFirstData() {
        // First-page and next-page requests both pass the same fixed -1, so every page of this
        // list is asked for with one value; results come back through the observers set in
        // initPresenter.
        viewModel.reloadFirstPage(-1);
    }

    @Override
    public final void getNextData() {
        viewModel.loadNextPage(-1);
    }

    @Override
    public final void initListViews() {
        TextUtils.isEmpty("initChildView");
        // Inflated with a null parent, so the root's XML layout params are not applied; the
        // match-parent params set below are what the action bar gets.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.include_actionbar_my_wb, null);
        // 右侧发布按钮
        View publish = dialogView.findViewById(R.id.bt_publish_wb);
        // The activity is the click listener, and its onClick opens the publish screen for this
        // button id.
        publish.setOnClickListener(this);
        dialogView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW, dialogView, "", 0);

        simpleAdapter = new CommunityFeedAdapter();
        CommunityFeedAdapter adapter = (CommunityFeedAdapter) simpleAdapter;
        // Five of the six actions go straight to a view-model call with the adapter's arguments
        // unchanged; only onDeleteOwnItem is handled here, with a confirmation dialog.
        adapter.itemListener = new CommunityFeedAdapter.CommunityActionListener() {
            @Override
            public void onLikeToggled(int position, String id) {
                viewModel.fetchItems(position, id);
            }

            @Override
            public void onCommentSent(String id, String text) {
                viewModel.fetchPair(id, text);
            }

            @Override
            public void onReplySent(int position, String id, String text) {
                viewModel.requestList(position, id, text);
            }

            @Override
            public void onDeleteItem(int where, int position, String id) {
                viewModel.fetchStatus(where, position, id);
            }

            @Override
            public void onDeleteOwnItem(int position, String id) {
                // 我自己的微博,长按 + 弹窗 = 删除
                pendingDeleteId = id;
                // Built once and reused, so repeated requests show the same dialog instead of
                // stacking new ones.
                if (deleteDialog == null) {
                    deleteDialog = new ComposeDialog(MyWbListActivity.this);
                    deleteDialog.cancelListener = new DeleteDialogCancelListener(MyWbListActivity.this);
                }
                deleteDialog.show();
                // The title is set after show() on every request, so each showing carries the
                // delete prompt.
                deleteDialog.setTitleAndClearMessage(getString(R.string.delete_dialog_tip));
            }

            @Override
            public void onDeleteItemTyped(int position, int where, String originalFilePath) {
                viewModel.fetchFiltered(position, where, originalFilePath);
            }
        };
        // Runs after simpleAdapter and its listener are both assigned, so whatever the base class
        // binds already has the listener.
        bindSimpleAdapter();
        mTitleLine2.setVisibility(View.VISIBLE);
        setResumeRefresh(false);
        Flow<Object> eventFlow = FlowLaunchersKt.eventFlow;
        // Collects the shared eventFlow, filtered through FilteredEventFlow, tied to this activity
        // through launchInLifecycle, and hands events to CallServiceConsumer.
        FlowLaunchersKt.launchInLifecycle(this, new FilteredEventFlow(eventFlow), new CallServiceConsumer(this, 1));
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();

        TextUtils.isEmpty("initPresenter");
        // Built from the activity's own store, factory and creation extras, the same inputs
        // ViewModelProvider(this) uses.
        ViewModelProvider factory = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        String keyName = RequestViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which is the case the
        // else branch rejects.
        if (keyName != null) {
            // This key matches the default one ViewModelProvider.get(Class) builds, so the
            // instance is shared with any lookup by class in this store and survives configuration
            // changes.
            String defaultKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(keyName);
            viewModel = factory.get(defaultKey, RequestViewModel.class);
            viewModel.resultsLive.observe(this, new ActivityUpdateCallback(this, 1));
            viewModel.loadingLive.observe(this, new StateCallback(this, 1));
            viewModel.messageLive.observe(this, new MessageCallback(this, 3));
            viewModel.codeLive.observe(this, new CodeCallback(this, 2));
            viewModel.titleLive.observe(this, new TitleCallback(this, 3));
            viewModel.dataLive.observe(this, new DataCallback(this, 2));
            viewModel.listLive.observe(this, new ListCallback(this, 2));
            viewModel.errorLive.observe(this, new StateCallback(this, 2));
            viewModel.detailLive.observe(this, new KindCallback(this, 1));
            viewModel.countLive.observe(this, new ActivityCallback2(this, 1));
            viewModel.statusLive.observe(this, new StatusCallback(this, 1));
        } else {
            ErrorLog3.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void onListItemClicked(int position) {
        // The position indexes the adapter's data list directly; a null entry is ignored,
        // otherwise the post id opens the detail screen.
        CommunityPost post = (CommunityPost) simpleAdapter.getData().get(position);
        if (post == null) return;
        WbDetailActivity.startDetailFromNotification(post.getId(), null);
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

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TextUtils.isEmpty("onDestroy");
        // The dialog and pending id are cleared only when an adapter exists, which is fine because
        // the dialog can only be created from the adapter's listener.
        if (simpleAdapter != null) {
            ((CommunityFeedAdapter) simpleAdapter).dismissDialogs();
            if (deleteDialog != null) {
                // Cancelled only when showing, then the reference is dropped so the dialog no
                // longer points at this destroyed activity.
                if (deleteDialog.isShowing()) deleteDialog.cancel();
                deleteDialog = null;
            }
            pendingDeleteId = null;
        }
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
}
