/*
 * Shows the user's friends as a paged list from getUserFriends. FriendListViewModel holds the page
 * number, the collected rows and a request version. getFirstData resets to page 1, clears the rows
 * and raises the version; getNextData advances the page under the current version. Every consumer
 * gets the version the request started under, so its result can be matched to the load that made
 * it. initPresenter connects the view model's data, empty and loading LiveData to dispatching
 * observers built with code 1.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.text.TextUtils;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.ui.adapter.FriendsAdapter;
import io.reactivex.disposables.Disposable;

import unnamed.DispatchingDataObserver;
import unnamed.DispatchingEmptyObserver;
import unnamed.DispatchingLoadingObserver;
import unnamed.DispatchingVersionedConsumer;
import unnamed.ExecutorHolder;
import unnamed.FriendListViewModel;
import unnamed.FriendNextPageConsumer;
import unnamed.FriendPageConsumer;
import unnamed.FriendPageErrorConsumer;
import unnamed.GeiliApi;

public class MyFriendListActivity extends BaseWithListViewActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in initPresenter; getFirstData and getNextData do nothing while it is null.
     */
    public FriendListViewModel viewModel;

    @Override
    public final void initListViews() {
        // Trace point: the tag is checked but nothing is logged
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initChildView");
        // Actionbar
        final String title = getString(R.string.mine_friends);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", DEFAULT_INDEX);
        // RecyclerView.Adapter
        adapter = new FriendsAdapter(mContext, null);
        bindPrimaryAdapter();
        // RefreshLayout
        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);
        // The top padding is one item-interval dimension, truncated to whole pixels.
        recyclerView.setPadding(0, (int) App.instance.getResources().getDimension(R.dimen.interval_item_height), 0, 0);

        setResumeRefresh(true);
    }

    @Override
    public final void getFirstData() {
        if (viewModel != null) {
            // A first load always restarts at page 1 with an empty row list.
            viewModel.page = 1;
            viewModel.dataList.clear();
            // Example: version 5 becomes 6, and the page-1 consumers receive 6.
            int requestVersion = viewModel.requestVersion + 1;
            viewModel.requestVersion = requestVersion;
            Flowable observable = GeiliApi.getUserFriends(viewModel.page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            Disposable subscriber = observable.subscribe(new FriendPageConsumer(viewModel, requestVersion), new FriendPageErrorConsumer(viewModel, requestVersion));
            viewModel.disposables.add(subscriber);
        }
    }

    @Override
    public final void getNextData() {
        if (viewModel != null) {
            // A next page reuses the current version without raising it, so it is tied to the list
            // it extends.
            int requestVersion = viewModel.requestVersion;
            // The page advances before the request: after page 2, this asks for 3.
            int page = ++viewModel.page;
            Flowable observable = GeiliApi.getUserFriends(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Success goes to FriendNextPageConsumer, and errors go to a
            // DispatchingVersionedConsumer with code 1; both receive the same version.
            Disposable subscriber = observable.subscribe(new FriendNextPageConsumer(viewModel, requestVersion), new DispatchingVersionedConsumer(viewModel, requestVersion, 1));
            viewModel.disposables.add(subscriber);
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initPresenter");
        viewModel = new ViewModelProvider(this).get(FriendListViewModel.class);
        // The data, empty and loading observers are each built with this activity and code 1.
        viewModel.dataLiveData.observe(this, new DispatchingDataObserver(this, 1));
        viewModel.emptyLiveData.observe(this, new DispatchingEmptyObserver(this, 1));
        viewModel.loadingLiveData.observe(this, new DispatchingLoadingObserver(this, 1));
    }

    @Override
    public final void onListItemClicked(int position) {
        BaseFriendEntity friendEntity = (BaseFriendEntity) adapter.getDataList().get(position);
        // A null row is ignored instead of opening a detail screen.
        if (null == friendEntity) {
            return;
        }

        NormalUserDetailActivity.Launcher.launch(friendEntity.getUserId(), false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");
    }

    @Override
    public final void updateListViewData(List listViewData) {
        // A null or empty list shows the friend empty tips instead of rows.
        if (null != listViewData && !listViewData.isEmpty()) {
            super.updateListViewData(listViewData);
        } else {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_friend_empty_tip_1, R.string.my_friend_empty_tip_2);
        }
    }
}
