// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): the callback of a message send.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
