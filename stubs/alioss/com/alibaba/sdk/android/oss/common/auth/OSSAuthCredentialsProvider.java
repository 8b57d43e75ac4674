// Stand-in for Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): credentials fetched
// from the app's token URL. The stand-in's storage asks for none, so the URL is only kept.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSAuthCredentialsProvider {

    final String authServerUrl;

    public OSSAuthCredentialsProvider(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }
}
