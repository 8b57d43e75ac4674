// Stand-in for Tencent TIMPush (com.tencent.qcloud.tim.push): no push vendor is reached. A device
// registers under a token of this process, bound to the registration id (the user) the app sets;
// unregistering drops it. Callbacks run on the caller's thread.
package com.tencent.qcloud.tim.push;

import android.content.Context;

import java.util.UUID;

public final class TIMPushManager {
    private static final TIMPushManager INSTANCE = new TIMPushManager();

    private String registrationId = "";
    private String token;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public void setRegistrationID(String registrationId, TIMPushCallback callback) {
        this.registrationId = registrationId == null ? "" : registrationId;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void getRegistrationID(TIMPushCallback callback) {
        if (callback != null) {
            callback.onSuccess(registrationId);
        }
    }

    /** Registers the device and hands back its token. */
    public void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback callback) {
        if (token == null) {
            token = "push-" + UUID.randomUUID();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void unRegisterPush(TIMPushCallback callback) {
        token = null;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
