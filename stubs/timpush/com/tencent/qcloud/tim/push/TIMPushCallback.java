// Stand-in for Tencent TIMPush (com.tencent.qcloud.tim.push): the result of a push call.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushCallback {
    /** Does nothing unless overridden: the logout callbacks take no result. */
    public void onSuccess(Object data) {
    }

    public void onError(int code, String desc, Object data) {
    }
}
