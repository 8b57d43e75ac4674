// Stand-in for Tencent TIMPush (com.tencent.qcloud.tim.push): the result of a push call. A caller
// overrides only the results it needs (the app's unregister callbacks override none).
package com.tencent.qcloud.tim.push;

public abstract class TIMPushCallback {
    public void onSuccess(Object data) {
    }

    public void onError(int code, String desc, Object data) {
    }
}
