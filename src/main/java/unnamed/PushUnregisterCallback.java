/*
 * Empty push callback passed by logout when unregistering push; it adds nothing to its base class.
 */
package unnamed;

import com.tencent.qcloud.tim.push.TIMPushCallback;

public final class PushUnregisterCallback extends TIMPushCallback {
}
