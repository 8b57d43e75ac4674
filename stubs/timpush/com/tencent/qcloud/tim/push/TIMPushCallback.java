// Stand-in for Tencent TIMPush (com.tencent.qcloud.tim.push): the result of a push call.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushCallback {
    public abstract void onSuccess(Object data);

    public abstract void onError(int code, String desc, Object data);
}
