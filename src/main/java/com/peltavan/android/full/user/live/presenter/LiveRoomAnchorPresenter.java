/*
 * Presenter for the anchor's side of a live room: it blocks and unblocks users, opens, connects,
 * disconnects and closes a live show, kicks users out, sends a keep-alive and loads expert
 * profiles. Each public method first checks connectivity and, when offline, shows a tip instead of
 * making a request. Otherwise it calls a private send method. That method builds a BaseSubscriber
 * whose callbacks report back to the view, runs the matching DataCenter request through
 * RxUtils.applySchedulers, and adds the subscriber to the inherited rxManage. The context, view
 * and rxManage fields come from the contract's abstract presenter and are shared by every request.
 */
package com.peltavan.android.full.user.live.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.live.entity.LiveRoomEntity;
import com.peltavan.android.full.user.live.interfaces.LiveRoomAnchorContract;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * Every response callback checks view for null before using it, because replies arrive
 * asynchronously and the view may already be gone. The public methods, however, call view directly
 * when offline.
 */
public class LiveRoomAnchorPresenter extends LiveRoomAnchorContract.AbstractPresenter {


    /**
     * Passes the context and view to the base presenter, which holds them for the subscribers
     * created below.
     */
    public LiveRoomAnchorPresenter(Context context, LiveRoomAnchorContract.View view) {
        super(context, view);
    }

    /**
     * The room id comes from addBlackFriend, which reads it from stored live preferences. On any
     * failure the only visible effect is the server's message, and only when that message is
     * non-empty.
     */
    private void sendBlackFriend(String blackUserId, String roomId) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (view == null) {
                    return;
                }
                view.blackFriendSuccess();
            }
        };
        // This and the other contact-level requests (unblock, expert detail) pass true to
        // applySchedulers, while the room requests pass false. Keep the flag per call when adding
        // requests.
        DataCenter.getInstance().blackFriend(blackUserId,roomId).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        // The subscriber is cast to Disposable so rxManage can hold it alongside the other
        // in-flight requests.
        rxManage.add((Disposable) subscriber);
    }

    /**
     * The request goes to the addLiveShow endpoint, so fetching the room info is also the call
     * that opens the show on the server side.
     */
    private void sendGetLiveInfo(String contactId,String userId){
        BaseSubscriber<LiveRoomEntity> subscriber = new BaseSubscriber<LiveRoomEntity>(context,view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(LiveRoomEntity entity) {
                if (view == null) {
                    return;
                }
                // Only the room part of the response reaches the view. The rest of LiveRoomEntity
                // is dropped here.
                view.getLiveInfoSuccess(entity.getRoom());
            }
        };
        DataCenter.getInstance().addLiveShow(contactId,userId).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * All three outcomes call closeLiveShowSuccess, so the view always runs its close path.
     * Failures additionally show the server message when there is one.
     */
    private void sendCloseLiveShow(String roomId,String userId){
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context,view) {

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // Close success is reported before the message, so the view tears down first and
                // then shows why the server objected.
                view.closeLiveShowSuccess();
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.closeLiveShowSuccess();
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (view == null) {
                    return;
                }
                view.closeLiveShowSuccess();
            }
        };
        DataCenter.getInstance().closeLiveShow(roomId,userId).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Failures are swallowed: neither error handler shows a message or tells the view, so the
     * caller only hears back through connectLiveShowSuccess.
     */
    private void sendConnectLiveShow(String roomId,String userId){
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context,view) {

            // This handler only checks view for null and does nothing else, so a rejected connect
            // leaves the view waiting with no callback.
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (view == null) {
                    return;
                }
                view.connectLiveShowSuccess();
            }
        };
        DataCenter.getInstance().connectLiveShow(roomId,userId).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Mirrors the connect request. Only success reaches the view, through
     * disconnectLiveShowSuccess, and errors are silent.
     */
    private void sendDisconnectLiveShow(String roomId,String userId){
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context,view) {

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (view == null) {
                    return;
                }
                view.disconnectLiveShowSuccess();
            }
        };
        DataCenter.getInstance().disconnectLiveShow(roomId,userId).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Loads an expert's full profile for display. Errors show the server message only when it is
     * non-empty.
     */
    private void sendLoadExpertDetail(String expertId) {
        BaseSubscriber<ExpertFriendEntity> subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ExpertFriendEntity entity) {
                // The profile is written to the local friend store before the view check, so the
                // cache is refreshed even if the view has detached meanwhile.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(entity.getExpertFriend());
                if (view == null) {
                    return;
                }
                view.getExpertDetailInfoSuccess(entity.getExpertFriend());
            }
        };
        // Uses getExpertInfo, unlike sendLoadInfo, which uses getExpertTalkInfo for the same
        // expert id.
        DataCenter.getInstance().getExpertInfo(expertId).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * jpmId, jpmUrl and ipAddress are not sent to the server. They are only carried through the
     * closure and handed back to the view unchanged, so the caller gets them back with the
     * profile.
     */
    private void sendLoadInfo(String expertId, String jpmId ,String jpmUrl,String ipAddress) {
        BaseSubscriber<ExpertFriendEntity> subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            public void onResult(ExpertFriendEntity entity) {
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(entity.getExpertFriend());
                if (view == null) {
                    return;
                }
                view.getInfoSuccess(entity.getExpertFriend(),jpmId,jpmUrl,ipAddress);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                // On failure the view still gets getInfoSuccess, but with a BaseExpertFriendEntity
                // built from expertId alone. For example, a failed lookup for id "42" yields an
                // entity holding just "42" plus the original three pass-through values. Nothing is
                // written to the friend store in this case.
                view.getInfoSuccess(new BaseExpertFriendEntity(expertId),jpmId,jpmUrl,ipAddress);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.getInfoSuccess(new BaseExpertFriendEntity(expertId),jpmId,jpmUrl,ipAddress);
            }
        };
        DataCenter.getInstance().getExpertTalkInfo(expertId).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Sends the liveShowKeepAlive request. All three callbacks are empty, so neither success nor
     * failure reaches the view.
     */
    private void sendSilentRequest(String roomId,String userId){
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context,view) {

            // No null check is needed here because the view is never touched.
            @Override
            protected void handleCommonException(CommonException e) {
            }

            @Override
            protected void handleUserException(CommonException e) {
            }

            @Override
            public void onResult(ResBase resBase) {
            }
        };
        // The scheduler flag is false, as for the other room requests.
        DataCenter.getInstance().liveShowKeepAlive(roomId,userId).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Removes a user from the room. Success calls liveShowOutUserSuccess, and failures show the
     * server message only when it is non-empty.
     */
    private void sendKickOutUser(String roomId,String userId){
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context,view) {

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (view == null) {
                    return;
                }
                view.liveShowOutUserSuccess();
            }
        };
        DataCenter.getInstance().liveShowOutUser(roomId,userId).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * Unlike sendBlackFriend, the unblock request takes only the contact id and no room id.
     */
    private void sendRemoveBlackFriend(String contactId) {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (view == null) {
                    return;
                }
                view.unBlackFriendSuccess();
            }
        };
        // Uses the same true scheduler flag as the block request.
        DataCenter.getInstance().unblackFriend(contactId).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * When offline it shows the network tip and clears the list by passing null to
     * updateListViewData, which is the same offline path most public methods follow.
     */
    @Override
    public void removeBlackFriend(String contactId) {
        // NetworkUtils.isConnected is checked before every request, so none of the private send
        // methods is reached without connectivity.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
        } else {
            sendRemoveBlackFriend(contactId);
        }
    }

    @Override
    public void getLiveInfo(String contactId,String useId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
        } else {
            sendGetLiveInfo(contactId,useId);
        }
    }

    @Override
    public void addBlackFriend(String blackId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
        } else {
            // The room id is read from DataLivePreferences rather than taken from the caller. When
            // it equals -1 no request is sent and the view receives no callback or message.
            if (DataLivePreferences.getInstance().getLiveRoomId() != -1) {
                // The numeric id is turned into a string by concatenation, so 1024 becomes "1024"
                // before it is sent with blackId.
                sendBlackFriend(blackId, DataLivePreferences.getInstance().getLiveRoomId()+"");
            }

        }
    }

    @Override
    public void closeLiveShow(String roomId,String userId) {
        // The room id and user id are passed through untouched. Whether the close succeeds or
        // fails is decided in sendCloseLiveShow.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
        } else {
            sendCloseLiveShow(roomId,userId);
        }
    }

    @Override
    public void connectLiveShow(String roomId,String userId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
        } else {
            sendConnectLiveShow(roomId,userId);
        }
    }

    @Override
    public void disconnectLiveShow(String roomId,String userId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
        } else {
            sendDisconnectLiveShow(roomId,userId);
        }
    }

    public void loadExpertDetail(String expertId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
        } else {
            sendLoadExpertDetail(expertId);
        }
    }

    @Override
    public void loadInfo(String expertId, String jpmId ,String jpmUrl,String ipAddress) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
        } else {
            sendLoadInfo(expertId, jpmId ,jpmUrl,ipAddress);
        }
    }

    /**
     * Offline handling differs here. Only the tip is shown, and the list is not cleared, so a
     * missed keep-alive leaves the view's data as it is.
     */
    @Override
    public void sendSilently(String id,String userId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
        } else {
            sendSilentRequest(id,userId);
        }
    }

    /**
     * The first parameter is passed as the room id to liveShowOutUser, and userId names the user
     * to remove.
     */
    @Override
    public void kickOutUser(String id,String userId) {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            view.updateListViewData(null);
        } else {
            sendKickOutUser(id,userId);
        }
    }
}
