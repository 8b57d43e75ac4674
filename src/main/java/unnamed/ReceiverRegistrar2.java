package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar2 {
    /**
     * The flag value 2 is passed as the third argument to registerReceiver.
     */
    public static void register(Context contextArg, BroadcastReceiver receiverArg, IntentFilter filterArg) {
        contextArg.registerReceiver(receiverArg, filterArg, 2);
    }
}
