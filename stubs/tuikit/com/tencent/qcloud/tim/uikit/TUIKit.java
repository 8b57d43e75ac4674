// Stand-in for Tencent TUIKit: logs in to the IM stand-in and hands its new messages to the IMEventListeners.
package com.tencent.qcloud.tim.uikit;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static final List<IMEventListener> LISTENERS = new ArrayList<>();
    private static final V2TIMAdvancedMsgListener RELAY = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener l : new ArrayList<>(LISTENERS)) {
                l.onNewMessage(msg);
            }
        }
    };

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(RELAY);
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }
        });
    }

    public static TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }

    /** The app is done with IM: no more events reach its listeners. */
    public static void unInit() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(RELAY);
        LISTENERS.clear();
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }
}
