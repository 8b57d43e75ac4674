/*
 * Shows a single, unpaged list of expert friends from the getExpertFriend call. getFirstData sends
 * the request and passes the result and any error to a DispatchingListConsumer and a
 * DispatchingListener, both built with the view model and code 4. initPresenter observes the view
 * model's lineUsers with a DispatchingLineUsersObserver built with code 2. A tap opens one of
 * three detail screens chosen from the item's tag and id. When the list is empty, the empty-view
 * text depends on the logged-in user's type.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.text.TextUtils;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import io.reactivex.disposables.Disposable;

import unnamed.DispatchingLineUsersObserver;
import unnamed.DispatchingListConsumer;
import unnamed.DispatchingListener;
import unnamed.ExecutorHolder;
import unnamed.ExpertFriendAdapter;
import unnamed.ExpertInfo;
import unnamed.GeiliApi;
import unnamed.LoginSession;
import unnamed.RequestParams;
import unnamed.RoomViewModel;
import unnamed.StringHelper;

public class MyExpertFriendListActivity extends BaseWithListViewActivity {
    public static final int DEFAULT_INDEX = 0;
    public RoomViewModel viewModel;

    @Override
    public final void initListViews() {
        // Trace point: the tag is checked but nothing is logged
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initChildView");
        // Actionbar
        final String title = getString(R.string.mine_follow);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", DEFAULT_INDEX);
        // RecyclerView.Adapter
        adapter = new ExpertFriendAdapter(mContext);
        // bindPrimaryAdapter is called only after adapter is assigned on the line above.
        bindPrimaryAdapter();
        // RefreshLayout
        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);
        // The top padding is one item-interval dimension, truncated to whole pixels by the int
        // cast.
        recyclerView.setPadding(0, (int) App.instance.getResources().getDimension(R.dimen.interval_item_height), 0, 0);

        // Load-more is off: the first request returns the whole list.
        setLoadMoreEnabled(false);

        setResumeRefresh(true);
    }

    @Override
    public final void getFirstData() {
        // viewModel comes from initPresenter; while it is null no request is sent.
        if (viewModel != null) {
            TreeMap map = RequestParams.create();
            Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.getExpertFriend("https://api.app.example/cgibinv5/getexpertfriend", map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Both handlers get the view model and code 4, and the subscription is kept in the
            // view model's disposables.
            Disposable subscriber = observable.subscribe(new DispatchingListConsumer(viewModel, 4), new DispatchingListener(viewModel, 4));
            viewModel.disposables.add(subscriber);
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initPresenter");
        viewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        // The observer gets this activity and code 2.
        viewModel.lineUsers.observe(this, new DispatchingLineUsersObserver(this, 2));
    }

    @Override
    public final void onListItemClicked(int position) {
        // The raw list is cast to ExpertInfo.
        ExpertInfo userEntity = (ExpertInfo) adapter.getDataList().get(position);
        // Items whose tag equals this literal open the normal user detail screen, with false as
        // the second argument.
        if ("用户".equals(userEntity.getTag())) {
            NormalUserDetailActivity.Launcher.launch(userEntity.getExpertId(), false);
        } else if (StringHelper.isDigitsOnly(userEntity.getExpertId()) && Long.parseLong(userEntity.getExpertId()) < 100000L) {
            // The detail screen receives a one-element list holding a new ExpertInfo built from
            // the id alone, with index 0.
            ArrayList<ExpertInfo> expertEntities = new ArrayList<>();
            expertEntities.add(new ExpertInfo(userEntity.getExpertId()));
            // Repeated launches within 500 ms are ignored by the launcher.
            ExpertDetailListActivity.Launcher.start(0, expertEntities, false);
        } else {
            // All other ids open the listener detail with a one-element list of BaseFriendEntity.
            ArrayList<BaseFriendEntity> friendEntities = new ArrayList<>();
            friendEntities.add(new BaseFriendEntity(userEntity.getExpertId()));
            ListenerDetailListActivity.Launcher.start(0, friendEntities);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");
    }

    @Override
    public final void updateListViewData(List listViewData) {
        if (null != listViewData && !listViewData.isEmpty()) {
            super.updateListViewData(listViewData);
        } else if (LoginSession.getInstance().getUserType() == 2) {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_expert_friend_empty_tip_3, R.string.my_expert_friend_empty_tip_4);
        } else {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_expert_friend_empty_tip_1, R.string.my_expert_friend_empty_tip_2);
        }
    }
}
