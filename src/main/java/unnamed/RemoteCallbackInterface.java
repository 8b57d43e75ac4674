/*
 * Declares a binder interface whose stub and proxy add no transactions; the proxy only returns the
 * binder it holds.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {

    abstract class Stub extends Binder implements RemoteCallbackInterface {
    public static final int DEFAULT_TRANSACTION = 0;
        public static final class Proxy2 implements RemoteCallbackInterface {
    public IBinder mRemote;


    @Override
    public IBinder asBinder() {
        // Returns null until mRemote is assigned, since nothing here sets it.
        return mRemote;
    }
}

    }

}
