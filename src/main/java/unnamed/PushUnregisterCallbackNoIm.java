/*
 * Empty push callback that logoutWithoutIm passes for the same unregister call; it adds nothing to
 * its base class.
 */
package unnamed;

import com.tencent.qcloud.tim.push.TIMPushCallback;

public final class PushUnregisterCallbackNoIm extends TIMPushCallback {
}
