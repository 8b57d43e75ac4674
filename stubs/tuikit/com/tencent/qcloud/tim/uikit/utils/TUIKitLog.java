// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit.utils): the kit's log, on Android's log.
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
