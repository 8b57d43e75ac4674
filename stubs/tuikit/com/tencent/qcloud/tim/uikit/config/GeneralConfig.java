// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit.config): the general settings, the SDK id among them.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private int sdkAppId;

    public int getSDKAppId() {
        return sdkAppId;
    }

    public GeneralConfig setSDKAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
        return this;
    }
}
