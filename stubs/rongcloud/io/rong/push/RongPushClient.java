// Stand-in for RongCloud's RongPushClient (io.rong.push): the called members only.
package io.rong.push;

import android.app.Activity;
import android.util.Log;

public class RongPushClient {
    /** The vendor push services are not on this device: the error is only logged. */
    public static void resolveHWPushError(Activity activity, long errorCode) {
        Log.w("RongPushClient", "HUAWEI push error " + errorCode);
    }
}
