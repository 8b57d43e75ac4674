/*
 * Handles the server side of a call: it asks for a call id for a channel, reports status changes
 * and call events, fetches a channel token, checks whether another user is online and sends a push
 * notice. Each request comes from DataCenter, is composed with RxUtils.applySchedulers and is
 * subscribed with a BaseSubscriber that overrides three callbacks, and every subscriber is added
 * to rxManage. The callbacks differ by request: some always answer the view, even on failure,
 * while the push and event requests ignore their outcome entirely.
 */
package com.peltavan.android.full.user.publics.presenter;

import unnamed.StringHelper;

import android.content.Context;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.db.DataTRTCPreferences;
import com.peltavan.android.full.user.publics.entity.AgroaCallIdEntity;
import com.peltavan.android.full.user.publics.entity.CommonTokenEntity;
import com.peltavan.android.full.user.publics.entity.RongIsOnlineEntity;
import com.peltavan.android.full.user.publics.interfaces.AgroaCallContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * 声网通话
 */

public class AgroaCallPresenter extends AgroaCallContract.AbstractPresenter {

    public AgroaCallPresenter(Context context, AgroaCallContract.View view) {
        super(context, view);
    }

    /**
     * An empty channel name ends call setup here, with no request and no view callback.
     */
    @Override
    public void startAgroaCall(String mChannelName, String listenerId, int type, int who) {
        if (TextUtils.isEmpty(mChannelName)) {
            return;
        }
        requestAgroaCallId(mChannelName, listenerId, type, who);
    }

    /**
     * A who of -1 skips the request, so no view callback follows, not even the page close for
     * status 2; sendCallEvent applies the same guard.
     */
    @Override
    public void updateCallStatus(int callStatus, int who, int callId) {
        if (who == -1) {
            return;
        }
        requestCallStatus(callStatus, who, callId);
    }

    @Override
    public void sendCallEvent(int who, int callId) {
        if (who == -1) {
            return;
        }
        reportCallEvent(who, callId);
    }

    /**
     * Nothing is sent when either the target id or the current user id is empty; the notice text
     * embeds the current user id.
     */
    @Override
    public void sendCallPush(String target_id, int push_type) {
        if (TextUtils.isEmpty(target_id)) {
            return;
        }
        if (TextUtils.isEmpty(DataUserPreferences.getInstance().getCurrentUserId())) {
            return;
        }
        String txt = context.getString(R.string.voice_push, DataUserPreferences.getInstance().getCurrentUserId());
        // push_type 2 selects the video_push text; any other value, for example 1, keeps
        // voice_push.
        if (push_type == 2) {
            txt = context.getString(R.string.video_push, DataUserPreferences.getInstance().getCurrentUserId());
        }
        sendPushNotification(target_id, push_type, txt);
    }

    /**
     * 获取通话频道的token，失败时回调null
     */
    public void requestToken(String callId) {
        // Both failure kinds and success end in onCommonTokenSuccess, with null on failure, so the
        // view continues from a single callback; on success data.getData() is passed through as
        // is.
        BaseSubscriber<CommonTokenEntity> subscriber = new BaseSubscriber<CommonTokenEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException ex) {
                if (null == view) {
                    return;
                }
                view.onCommonTokenSuccess(null);
            }

            @Override
            protected void handleUserException(CommonException ex) {
                if (null == view) {
                    return;
                }
                view.onCommonTokenSuccess(null);
            }

            @Override
            public void onResult(CommonTokenEntity data) {
                if (null == view) {
                    return;
                }
                view.onCommonTokenSuccess(data.getData());
            }
        };
        // The token and online queries pass false to applySchedulers, while the call requests
        // below pass true.
        DataCenter.getInstance().getAgoraToken(callId).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    /**
     * 查询对方是否在线，失败时按不在线处理
     */
    public void checkOnline(String userId) {
        BaseSubscriber<RongIsOnlineEntity> subscriber = new BaseSubscriber<RongIsOnlineEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException ex) {
                if (null != view) {
                    view.onOnlineStatus(false);
                }
            }

            @Override
            protected void handleUserException(CommonException ex) {
                if (null != view) {
                    view.onOnlineStatus(false);
                }
            }

            @Override
            public void onResult(RongIsOnlineEntity data) {
                if (null != view) {
                    // Reports online only when the reply has a payload that says so; a missing
                    // payload counts as offline, the same as both failure paths.
                    view.onOnlineStatus(data.getData() != null && data.getData().isOnline());
                }
            }
        };
        DataCenter.getInstance().isOnline(userId).compose(RxUtils.applySchedulers(false, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void requestAgroaCallId(String mChannelName, String listenerId, int type, int who) {
        // On either failure kind, a non-empty server message is shown and onAgroaCallSuccess(null)
        // is still called, so the view always gets an answer; a blank message shows nothing.
        BaseSubscriber<AgroaCallIdEntity> subscriber = new BaseSubscriber<AgroaCallIdEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException ex) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(ex.getMsg())) {
                    view.showMsg(ex.getMsg());
                }
                view.onAgroaCallSuccess(null);
            }

            @Override
            protected void handleUserException(CommonException ex) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(ex.getMsg())) {
                    view.showMsg(ex.getMsg());
                }
                view.onAgroaCallSuccess(null);
            }

            @Override
            public void onResult(AgroaCallIdEntity data) {
                if (null == view) {
                    return;
                }
                view.onAgroaCallSuccess(data.getData());
                // setMaxTime follows only the success callback and is not called on failure.
                view.setMaxTime();
            }
        };
        DataCenter
                .getInstance()
                .agroaCall(mChannelName, listenerId, type, who).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }


    private void requestCallStatus(int callStatus, int who, int callId) {
        // Status 2 closes the page through onPresenterDestroy on failure and success alike; for
        // any other status, a failure only shows the message.
        BaseSubscriber<AgroaCallIdEntity> subscriber = new BaseSubscriber<AgroaCallIdEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException ex) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(ex.getMsg())) {
                    view.showMsg(ex.getMsg());
                }
                if (callStatus == 2) {
                    //挂断不管是否成功都关闭掉页面
                    view.onPresenterDestroy();
                }
            }

            @Override
            protected void handleUserException(CommonException ex) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(ex.getMsg())) {
                    view.showMsg(ex.getMsg());
                }
                if (callStatus == 2) {
                    //挂断不管是否成功都关闭掉页面
                    view.onPresenterDestroy();
                }
            }

            @Override
            public void onResult(AgroaCallIdEntity data) {
                if (null == view) {
                    return;
                }
                if (callStatus == 2) {
                    //挂断不管是否成功都关闭掉页面
                    view.onPresenterDestroy();
                } else {
                    // For statuses other than 2, the returned call id and maximum session time are
                    // stored in DataTRTCPreferences, each only when StringHelper.isNumeric accepts
                    // it; a rejected max time neither updates the preference nor calls setMaxTime.
                    if (StringHelper.isNumeric(data.getData().getCallId())) {
                        DataTRTCPreferences.getInstance().setAgoraRoomId(Integer.parseInt(data.getData().getCallId()));
                    }
                    if (StringHelper.isNumeric(data.getData().getMaxSessionTime())) {
                        DataTRTCPreferences.getInstance().setAgoraMaxSessionTime(Integer.parseInt(data.getData().getMaxSessionTime()));
                        view.setMaxTime();
                    }
                }
            }
        };
        DataCenter
                .getInstance()
                .agroaCallStatus(callStatus, who, callId).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void sendPushNotification(String target_id, int push_type, String txt) {
        // All three callbacks are empty, so the push result and any error are ignored and the view
        // hears nothing back.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException ex) {

            }

            @Override
            protected void handleUserException(CommonException ex) {

            }

            @Override
            public void onResult(ResBase data) {

            }
        };
        DataCenter
                .getInstance()
                .sendVoip(target_id, push_type, txt).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    private void reportCallEvent(int who, int callId) {
        // Same fire-and-forget handling as the push: the outcome of callKeepAlive is discarded.
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException ex) {

            }

            @Override
            protected void handleUserException(CommonException ex) {

            }

            @Override
            public void onResult(ResBase data) {

            }
        };
        DataCenter
                .getInstance()
                .callKeepAlive(who, callId).compose(RxUtils.applySchedulers(true, view)).subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }
}
