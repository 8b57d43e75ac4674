/*
 * Registers a receiver on an activity with the not-exported flag, so other apps cannot deliver
 * broadcasts to it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.peltavan.android.full.user.publics.base.BaseActivity;

public final class ReceiverRegistrar {
    public static void registerReceiver(BaseActivity activity, BroadcastReceiver r, IntentFilter filter){
        var flags = Context.RECEIVER_NOT_EXPORTED;
        activity.registerReceiver(r, filter, flags);
    }
}
