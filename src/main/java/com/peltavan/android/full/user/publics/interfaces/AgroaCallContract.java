/*
 * Pairs a view callback interface with an abstract presenter for a voice or video call flow. The
 * presenter starts a call, updates its status, sends call events and pushes, and the view receives
 * results such as the call id, a common token and the peer's online status.
 */
package com.peltavan.android.full.user.publics.interfaces;

import android.content.Context;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.publics.entity.AgroaCallIdEntity;
import com.peltavan.android.full.user.publics.entity.CommonTokenEntity;

/**
 * 极语音视频时间统计
 */

public interface AgroaCallContract {

    interface View extends IView {

        void onAgroaCallSuccess(AgroaCallIdEntity agroaCallIdEntity);

        void setMaxTime();

        void onPresenterDestroy();

        void onCommonTokenSuccess(CommonTokenEntity commonTokenEntity);

        void onOnlineStatus(boolean isOnline);

    }

    /**
     * Takes the context and view through BasePresenter's constructor; subclasses supply every call
     * operation.
     */
    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Context context, View view) {
            super(context, view);
        }

        public abstract void startAgroaCall(String mChannelName, String listenerId, int type, int who);

        public abstract void updateCallStatus(int callStatus, int who, int callId);

        public abstract void sendCallEvent(int who, int callId);

        public abstract void sendCallPush(String target_id, int push_type);
    }

}
