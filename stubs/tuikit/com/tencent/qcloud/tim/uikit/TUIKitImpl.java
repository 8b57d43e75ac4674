// Stand-in for Tencent TUIKit: holds the application context the kit's views use.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public class TUIKitImpl {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
