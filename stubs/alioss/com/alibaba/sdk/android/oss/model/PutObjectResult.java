// Stand-in for Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): a stored file's tag.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {

    private final String eTag;
    private final String requestId;

    public PutObjectResult(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }
}
