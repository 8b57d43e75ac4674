// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), no registry serves it: the kit's result callback.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
