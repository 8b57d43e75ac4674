// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), no registry serves it: a result callback.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
