// Stand-in for Tencent IM SDK's older entry point (com.tencent.imsdk.TIMManager), which no registry
// serves: it keeps the offline push settings that the app sets after login.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMOfflinePushSettings offlinePushSettings;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }
}
