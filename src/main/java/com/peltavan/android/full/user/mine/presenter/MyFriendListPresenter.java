/*
 * Pages through the user's friend list: onStart loads page 1 and replaces the list, and onStop
 * asks for the next page and appends it. pageIndex and friendList are the state both paths share.
 * onStop raises pageIndex before each request and lowers it again when the page comes back empty
 * or fails, so the next call asks for the same page. Both paths need a connection. Offline,
 * onStart shows the load-error state, and onStop sends the current list back with a message.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.entity.FriendListEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyFriendListPresenter extends BasePresenter<IView> {

    /**
     * Number of the last page requested; onStart sets it to 1.
     */
    private int pageIndex;
    /**
     * Friends shown so far: replaced by the first page and grown by each later page.
     */
    private List<BaseFriendEntity> friendList = new ArrayList<>();

    public MyFriendListPresenter(Activity context, IView view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        if (!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        // Reset before the request, so a restart begins at page 1 with an empty list.
        pageIndex = 1;
        friendList.clear();
        BaseSubscriber subscriber = new BaseSubscriber<FriendListEntity>(context, view) {
            @Override
            public void onResult(FriendListEntity entity) {
                if (view == null) {
                    return;
                }
                replaceFriends(entity);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLoadError();
            }
        };
        DataCenter.getInstance().getUserFriend(pageIndex).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    protected void onStop() {
        if (!NetworkUtils.isConnected()) {
            // Offline, the current list is sent back unchanged, so the view still gets an update.
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(friendList);
            return;
        }
        BaseSubscriber subscriber = new BaseSubscriber<FriendListEntity>(context, view) {
            @Override
            public void onResult(FriendListEntity entity) {
                appendFriends(entity);
            }

            @Override
            protected void handleCommonException(CommonException ex) {
                // Undoes the increment made before the request, and runs before the null check so
                // the count stays right even with no view. For example, at page 2 a failed load of
                // page 3 sets pageIndex back to 2, so the next onStop asks for page 3 again.
                pageIndex--;
                if (view == null) {
                    return;
                }
                // The extra message is shown only when friends are already listed and the error
                // code is one of these two values.
                if (!friendList.isEmpty() && (ex.getErrorCode() == 1002 || ex.getErrorCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.showMsg(R.string.common_none_more_data);
                // Every "no more data" path passes the unchanged list with the second argument
                // true.
                view.updateListViewData(friendList, true);
            }

            @Override
            protected void handleUserException(CommonException ex) {
                pageIndex--;
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(friendList, true);
            }
        };
        // Raised before the request, so it names the page after the last one loaded.
        pageIndex += 1;
        DataCenter.getInstance().getUserFriend(pageIndex).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void appendFriends(FriendListEntity entity) {
        if (view == null) {
            return;
        }
        List<BaseFriendEntity> friends = entity.getData();
        if (friends == null || friends.size() == 0) {
            // An empty page is not counted, the same as a failed one.
            pageIndex--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(friendList, true);
        } else {
            friendList.addAll(friends);
            view.updateListViewData(friendList);
        }
    }

    private void replaceFriends(FriendListEntity entity) {
        if (view == null) {
            return;
        }
        List<BaseFriendEntity> friends = entity.getData();
        if (friends == null || friends.size() == 0) {
            clearListData();
        } else {
            // The first page's list takes the place of friendList, so later pages are appended to
            // it.
            this.friendList = entity.getData();
        }
        view.updateListViewData(friendList);
    }

    private void clearListData() {
        view.updateListViewData(null);
    }
}
