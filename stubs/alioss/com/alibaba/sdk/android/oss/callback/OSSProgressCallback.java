// Stand-in for Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): upload progress.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}
