// Stand-in for Tencent TUIKit: holds the application context the kit's views use.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public class TUIKitImpl {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The live rooms' login to the IM service, with the app's SDK id. */
    public static void loginTUIKitLive(int sdkAppId, String userId, String userSig) {
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(userId, userSig, null);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
