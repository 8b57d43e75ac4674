/*
 * Runs the audience side of a live room: each public method checks its input and connectivity,
 * then hands off to a private do* method that starts one DataCenter request. Every do* method
 * builds a BaseSubscriber with three callbacks (common error, user error, result), subscribes it
 * to the request and registers it in rxManage. Results go to the view, to the local friend table
 * through FriendInfoDataBaseManagerAbstract, to navigation through ActivityStack and the launch
 * helpers, or to the DataLivePreferences singleton. That singleton is the state shared across
 * calls: payOrder reads the stored live room id from it, and exitLiveRoom clears it.
 */
package com.peltavan.android.full.user.live.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.live.entity.LiveRoomEntity;
import com.peltavan.android.full.user.live.interfaces.LiveRoomAudienceContract;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.AppRouter;
import unnamed.ActivityStack;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * Holds no fields of its own; context, view and rxManage come from
 * LiveRoomAudienceContract.AbstractPresenter.
 */
public class LiveRoomAudiencePresenter extends LiveRoomAudienceContract.AbstractPresenter {

    public LiveRoomAudiencePresenter(Context context, LiveRoomAudienceContract.View view) {
        super(context, view);
    }

    /**
     * Tells the server the viewer left the room; isFinishActivity decides whether the room screen
     * and LiveService are also torn down.
     */
    private void doExitLiveRoom(String liveRoomId, boolean isFinishActivity) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                // The same cleanup runs on success and on both error paths, so local room data is
                // cleared whatever the server answers. None of the three callbacks checks view,
                // because none of them touches it.
                DataLivePreferences.getInstance().clear();
                if (isFinishActivity) {
                    ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
                    // The application context is used here, so LiveService can be stopped even
                    // when the room activity is already gone.
                    App.getAppContext().stopService(new Intent(App.getAppContext(), LiveService.class));
                }
            }

            @Override
            protected void handleUserException(CommonException exception) {
                DataLivePreferences.getInstance().clear();
                if (isFinishActivity) {
                    ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
                    App.getAppContext().stopService(new Intent(App.getAppContext(), LiveService.class));
                }
            }

            @Override
            public void onResult(ResBase entity) {
                DataLivePreferences.getInstance().clear();
                if (isFinishActivity) {
                    ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
                    App.getAppContext().stopService(new Intent(App.getAppContext(), LiveService.class));
                }
            }
        };
        // The first argument to applySchedulers is false here, as it is for entering the room and
        // loading talk info; every other request passes true.
        DataCenter.getInstance().logoutLiveShow(liveRoomId)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);
        // The cast needs the subscriber to be a Disposable at runtime, or this line throws
        // ClassCastException. Registering it lets the base presenter's rxManage track the request.
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Follows an expert; success flips the view's follow state to true, and errors only show the
     * server message.
     */
    private void doFollow(String expertId) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                // The view can be null by the time the response arrives, so each callback returns
                // early instead of dereferencing it.
                if (view == null) {
                    return;
                }
                // An empty or null error text shows nothing, so the failure passes silently.
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase entity) {
                if (view == null) {
                    return;
                }
                // Only a successful response marks the expert as followed; on failure the view
                // keeps its earlier state.
                view.setGuanZhu(true);
            }
        };
        DataCenter.getInstance().addExpert(expertId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Adds the expert as a friend and, on success, writes the changed entity to the local friend
     * table.
     */
    private void doAddFriend(BaseExpertFriendEntity bean) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase entity) {
                // This view check comes before the database update, so if the view is already null
                // on success, the friend flag and local table stay unchanged.
                if (view == null) {
                    return;
                }
                // This changes the caller's own bean in place to friend = 1 before saving it, so
                // the caller's object also shows the new state.
                bean.setFriend(1);
                FriendInfoDataBaseManagerAbstract.getInstance().updateFriendInfo(bean);
            }
        };
        // Only the expert id from the bean is sent; its other fields matter solely for the local
        // update on success.
        DataCenter.getInstance().addUserFriend(bean.getExpertId())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Buys an expert product inside the current live room and then leaves the room screen whatever
     * the outcome.
     */
    private void doPayOrder(String productId, String money) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
                // On either error path the user is sent to recharge with the same money value, and
                // the room activity is finished. Both steps are skipped only when the view is
                // null.
                RechargeActivity.launchRecharge(money);
                ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
                RechargeActivity.launchRecharge(money);
                ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
            }

            @Override
            public void onResult(ResBase entity) {
                if (view == null) {
                    return;
                }
                // On success the order list opens with money passed as its target id, then the
                // room activity is closed.
                MyOrderListActivity.launchWithTargetId(money);
                ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
            }
        };
        // The room id comes from DataLivePreferences, not from a parameter, so a room id must
        // already be stored there; after exitLiveRoom clears it, this value is no longer the old
        // room.
        DataCenter.getInstance().buyExpertProduct(productId, String.valueOf(DataLivePreferences.getInstance().getLiveRoomId()))
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Mirror of doFollow: it calls deleteExpert and, on success, sets the view's follow state to
     * false.
     */
    private void doUnfollow(String expertId) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase entity) {
                if (view == null) {
                    return;
                }
                view.setGuanZhu(false);
            }
        };
        DataCenter.getInstance().deleteExpert(expertId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Mirror of doAddFriend: on success it sets friend = 0 on the caller's bean and writes it to
     * the local friend table.
     */
    private void doDeleteFriend(BaseExpertFriendEntity bean) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase entity) {
                if (view == null) {
                    return;
                }
                bean.setFriend(0);
                FriendInfoDataBaseManagerAbstract.getInstance().updateFriendInfo(bean);
            }
        };
        DataCenter.getInstance().deleteFriend(bean.getExpertId())
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Loads an expert's details, caches them locally and passes them to the view.
     */
    private void doLoadExpertDetail(String expertId) {
        BaseSubscriber<ExpertFriendEntity> subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
            }

            @Override
            public void onResult(ExpertFriendEntity entity) {
                // The local save happens before the view check, so the friend table is updated
                // even when the view is gone.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(entity.getExpertFriend());
                if (view == null) {
                    return;
                }

                view.getExpertDetailInfoSuccess(entity.getExpertFriend());
            }
        };
        DataCenter.getInstance().getExpertInfo(expertId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Loads the expert's products; any failure clears the product area instead of showing a
     * message.
     */
    private void doLoadExpertProduct(String expertId) {
        BaseSubscriber<ExpertProductEntity> subscriber = new BaseSubscriber<ExpertProductEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (view == null) {
                    return;
                }
                // Passing null lets the view tell a failed load apart from a loaded list; no error
                // text is shown on this path.
                view.updateProductView(null);
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (view == null) {
                    return;
                }
                view.updateProductView(null);
            }

            @Override
            public void onResult(ExpertProductEntity entity) {
                if (view == null) {
                    return;
                }
                // Only the data part of the entity is handed on.
                view.updateProductView(entity.getData());
            }
        };
        DataCenter.getInstance().getExpertProduct(expertId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 失败时仍以只含 expertId 的实体回调
     */
    private void doLoadExpertInfo(String expertId, String orderName, String orderImgUrl, String description) {
        // orderName, orderImgUrl and description are not sent to the server; they are only passed
        // back to getInfoSuccess with whatever expert data is available. This call uses
        // getExpertTalkInfo, unlike doLoadExpertDetail, which uses getExpertInfo.
        BaseSubscriber<ExpertFriendEntity> subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            public void onResult(ExpertFriendEntity entity) {
                // As in doLoadExpertDetail, the cache write runs before the view check; the
                // fallback entity on failure is never saved.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(entity.getExpertFriend());
                if (view == null) {
                    return;
                }

                view.getInfoSuccess(entity.getExpertFriend(), orderName, orderImgUrl, description);
            }

            @Override
            protected void handleCommonException(CommonException exception) {
                if (view == null) {
                    return;
                }
                view.getInfoSuccess(new BaseExpertFriendEntity(expertId), orderName, orderImgUrl, description);
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (view == null) {
                    return;
                }
                view.getInfoSuccess(new BaseExpertFriendEntity(expertId), orderName, orderImgUrl, description);
            }
        };
        DataCenter.getInstance().getExpertTalkInfo(expertId)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }


    /**
     * 进入直播室
     */
    private void doEnterLiveRoom(String liveRoomId) {
        // Logs the viewer into the room; the view receives the room data on success.
        BaseSubscriber<LiveRoomEntity> subscriber = new BaseSubscriber<LiveRoomEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
                // On failure the live session is ended through AppRouter after any message is
                // shown, so the viewer is not left in a room the server rejected.
                AppRouter.getInstance().endLive();
            }

            @Override
            protected void handleUserException(CommonException exception) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(exception.getErrorMsg())) {
                    view.showMsg(exception.getErrorMsg());
                }
                AppRouter.getInstance().endLive();
            }

            @Override
            public void onResult(LiveRoomEntity entity) {
                if (view == null) {
                    return;
                }
                // Only getRoom() is passed on; the rest of the LiveRoomEntity is not used here.
                view.loginLiveShowSuccess(entity.getRoom());
            }
        };
        DataCenter.getInstance().loginLiveShow(liveRoomId)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    @Override
    public void follow(String expertId) {
        // Every public entry point repeats this guard. When offline it shows the same no-network
        // text, clears the list with null and starts no request, so no subscriber callback runs.
        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        // The expert id is passed on unchecked; unlike the room calls, an empty id is not filtered
        // here.
        doFollow(expertId);
    }

    @Override
    public void addFriend(BaseExpertFriendEntity expertFriend) {
        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }
        // The whole entity is passed on because the success path updates and saves it.
        doAddFriend(expertFriend);
    }

    @Override
    public void payOrder(String productId, String money) {
        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        // money is not checked here; it is only used for navigation after the purchase.
        doPayOrder(productId, money);
    }

    @Override
    public void unfollow(String expertId) {
        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        doUnfollow(expertId);
    }

    @Override
    public void deleteFriend(BaseExpertFriendEntity expertFriend) {
        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        // A null entity is not guarded here; doDeleteFriend reads its expert id right away.
        doDeleteFriend(expertFriend);
    }

    @Override
    public void loadExpertDetail(String expertId) {
        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        doLoadExpertDetail(expertId);
    }

    @Override
    public void loadExpertProduct(String expertId) {
        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        // When offline the product area is not reset with null; only the shared offline handling
        // runs.
        doLoadExpertProduct(expertId);
    }

    @Override
    public void loadExpertInfo(String expertId, String orderName, String orderImgUrl, String description) {
        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        // When offline, getInfoSuccess is never called, so the placeholder entity from
        // doLoadExpertInfo is not produced on this path.
        doLoadExpertInfo(expertId, orderName, orderImgUrl, description);

    }

    @Override
    public void enterLiveRoom(String roomId) {
        // An empty or null room id returns before the network check, so nothing is shown to the
        // user.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        doEnterLiveRoom(roomId);
    }

    @Override
    public void exitLiveRoom(String roomId, boolean isFinishActivity) {
        // As in enterLiveRoom, an empty id ends the call silently.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // When offline this returns before doExitLiveRoom, so DataLivePreferences is not cleared,
        // the activity stays open and LiveService keeps running, even when isFinishActivity is
        // true.
        if (!NetworkUtils.isConnected()) {                // 无网络
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
            return;
        }

        doExitLiveRoom(roomId, isFinishActivity);
    }
}
