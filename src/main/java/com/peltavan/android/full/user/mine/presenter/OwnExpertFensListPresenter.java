/*
 * Drives a paged list of fan entries for a view, and separately fetches one expert's profile. When
 * autoLoad is set and the device is online, onStart resets pageIndex to 1, clears friends and
 * requests page 1, and handleFirstPage then replaces friends with the reply. onStop requests the
 * next page by raising pageIndex first; handleNextPage appends the reply, or rolls the index back
 * when the page is empty. Because friends and pageIndex are shared by both paths, a next-page load
 * builds on whatever onStart left. Every subscription is registered with rxManage.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.FriendListEntity;
import com.peltavan.android.full.user.mine.interfaces.OwnExpertFensListContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OwnExpertFensListPresenter extends OwnExpertFensListContract.AbstractPresenter {
    /**
     * When false, onStart returns at once, so page 1 is loaded only when the constructor was given
     * true.
     */
    private boolean autoLoad;
    /**
     * Entries currently shown in the view. The first page's list object replaces it, and later
     * pages are appended into it.
     */
    private List<BaseFriendEntity> friends;

    public OwnExpertFensListPresenter(Activity context, OwnExpertFensListContract.View view, boolean autoLoad) {
        super(context, view);
        friends = new ArrayList<>();
        this.autoLoad = autoLoad;
    }

    /**
     * Number of the last page requested. onStart sets it to 1, and onStop raises it before each
     * request. It is lowered again when that page fails or comes back empty, so the next attempt
     * asks for the same page: after an empty page 3 it goes from 3 back to 2, and the next onStop
     * requests 3 again.
     */
    private int pageIndex;

    /**
     * Fetches the expert profile apart from the list paging; the result or null goes to
     * view.showFan.
     */
    public void loadExpertInfo(String userID) {
        requestExpertInfo(userID);
    }

    @Override
    public void onStart() {
        if(!autoLoad){
            return;
        }
        // When offline the view shows its load-error state, and neither pageIndex nor friends is
        // touched.
        if(!NetworkUtils.isConnected()) {
            view.showLoadError();
            return;
        }
        pageIndex = 1;
        // Cleared before the request so that a later append never mixes with entries from an
        // earlier load.
        friends.clear();
        BaseSubscriber<FriendListEntity> subscriber = new BaseSubscriber<FriendListEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if(view == null) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            protected void handleUserException(CommonException e) {
                if(view == null) {
                    return;
                }
                view.showLoadError();
            }

            @Override
            public void onResult(FriendListEntity entity) {
                if(view == null) {
                    return;
                }
                handleFirstPage(entity);
            }
        };
        // Page size or count comes from view.getFanCount(). The subscriber is added to rxManage so
        // it can be disposed along with the presenter.
        DataCenter.getInstance().getFansList(pageIndex, view.getFanCount())
                .compose(RxUtils.applySchedulers(true,view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 处理刷新请求返回的列表
     *
     * @param entity
     */
    private void handleFirstPage(FriendListEntity entity) {
        if(view==null){
            return;
        }
        List<BaseFriendEntity> data = entity.getData();
        // For a null or empty first page, clearListView sends null, and then updateListViewData is
        // called again with friends, which onStart already emptied.
        if (null != data && data.size() != 0) {
            // The reply's own list becomes friends, so handleNextPage later appends into that same
            // list object.
            friends = entity.getData();
        } else {
            clearListView();
        }
        view.updateListViewData(friends);
    }

    /**
     * 处理到底部后的新请求数据
     *
     * @param entity
     */
    private void handleNextPage(FriendListEntity entity) {
        if(view==null){
            return;
        }
        List<BaseFriendEntity> data = entity.getData();
        if (null != data && data.size() != 0) {
            friends.addAll(data);
            view.updateListViewData(friends);
        } else {
            // On an empty page, undo the increment done in onStop and pass true so the view can
            // mark that no more data follows.
            pageIndex--;
            view.showMsg(R.string.common_none_more_data);
            view.updateListViewData(friends,true);
        }
    }

    /**
     * 当返回的数据为空时调用
     */
    private void clearListView() {
        view.updateListViewData(null);
    }

    /******************************* 发起网络请求 ******************************/

    @Override
    protected void onStop() {
        // When offline, no request is sent and pageIndex is not raised; the view just gets the
        // current list back.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_2);
            view.updateListViewData(friends);
            return;
        }

        BaseSubscriber<FriendListEntity> subscriber = new BaseSubscriber<FriendListEntity>(context, view) {

            @Override
            protected void handleCommonException(CommonException e) {
                // Decremented before the view null check, so the page counter is restored even
                // when the view is gone.
                pageIndex--;
                if (view == null) {
                    return;
                }
                // When the list is non-empty and the error code is 1002 or 10021, the network tip
                // is shown first, and the no-more-data message still follows.
                if (!friends.isEmpty() && (e.getErrorCode() == 1002
                        || e.getErrorCode() == 10021)) {
                    view.showMsg(R.string.net_empty_tip_2);
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(friends, true);
            }

            @Override
            protected void handleUserException(CommonException e) {
                pageIndex--;
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.common_none_more_data);
                view.updateListViewData(friends, true);
            }

            @Override
            public void onResult(FriendListEntity entity) {
                handleNextPage(entity);
            }
        };
        // ++pageIndex raises the counter before the call, so right after onStart this requests
        // page 2.
        DataCenter.getInstance().getFansList(++pageIndex, view.getFanCount())
                .compose(RxUtils.applySchedulers(true,view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void requestExpertInfo(String userId) {
        BaseSubscriber<ExpertFriendEntity> subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showFan(null);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if(view==null){
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                } else {
                    view.showMsg(R.string.get_user_info_fail_toast);
                }
                view.showFan(null);
            }

            @Override
            public void onResult(ExpertFriendEntity entity) {
                // The profile is saved to the local friend-info store before the view check, so it
                // is stored even when the view is gone.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(entity.getExpertFriend());
                if(view==null){
                    return;
                }
                view.showFan(entity.getExpertFriend());
            }
        };
        // applySchedulers gets false here, while the list requests pass true.
        DataCenter.getInstance().getExpertTalkInfo(userId)
                .compose(RxUtils.applySchedulers(false,view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
