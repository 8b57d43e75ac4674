// Stand-in for Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): client settings.
package com.alibaba.sdk.android.oss;

/**
 * This stub's OSSClient reads these as timeouts in milliseconds, thread-pool size and retry count.
 */
public class ClientConfiguration {

    int connectionTimeout = 15000;
    int socketTimeout = 15000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
