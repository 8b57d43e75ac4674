/*
 * Registers a broadcast receiver for an intent filter with the RECEIVER_EXPORTED flag, so
 * broadcasts from other apps can reach it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ExportedReceiverRegistrar {
    /**
     * The receiver is registered as exported.
     */
    public static void register(Context contextArg, BroadcastReceiver receiverArg, IntentFilter filterArg) {
        contextArg.registerReceiver(receiverArg, filterArg, Context.RECEIVER_EXPORTED);
    }
}
