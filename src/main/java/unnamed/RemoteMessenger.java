/*
 * Parcelable wrapper around a binder-based IMessenger that carries messages, each a what code and
 * a Bundle, between processes. Writing it to a parcel creates a LocalStub if needed, and calls
 * coming into that stub are routed to this object's onMessage. Reading it back from a parcel
 * yields a RemoteMessenger whose service is either the same-process interface or a Proxy over the
 * remote binder. sendMessage then forwards through that service.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class RemoteMessenger implements Parcelable {
    public static final Creator<RemoteMessenger> CREATOR = new Creator<RemoteMessenger>() {
        @Override
        public final RemoteMessenger createFromParcel(Parcel in) {
            RemoteMessenger rm = new RemoteMessenger();
            IBinder binder = in.readStrongBinder();
            int transactionCode = IMessenger.Stub.TRANSACTION_SEND_MESSAGE;
            IMessenger messenger;
            // A null binder leaves service null, which makes sendMessage do nothing.
            if (binder == null) {
                messenger = null;
            } else {
                // queryLocalInterface finds an IMessenger only when the binder lives in this
                // process, so a local call can skip marshalling. Otherwise a Proxy wraps the
                // binder.
                IInterface local = binder.queryLocalInterface(IMessenger.DESCRIPTOR);
                if (local != null && local instanceof IMessenger) {
                    messenger = (IMessenger) local;
                } else {
                    IMessenger.Stub.Proxy proxy = new IMessenger.Stub.Proxy();
                    proxy.remote = binder;
                    messenger = proxy;
                }
            }
            rm.service = messenger;
            return rm;
        }

        @Override
        public final RemoteMessenger[] newArray(int size) {
            return new RemoteMessenger[size];
        }
    };
    public IMessenger service;

    /**
     * The default ignores messages; subclasses override it to handle messages delivered through
     * LocalStub.
     */
    public void onMessage(int what, Bundle data) {
    }

    public final void sendMessage(int what, Bundle data) {
        if (this.service != null) {
            // A RemoteException, such as when the other process has died, is caught here and not
            // passed to the caller.
            try {
                this.service.sendMessage(what, data);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock keeps two concurrent writes from each creating its own stub, so every parcel
        // carries the same binder.
        synchronized (this) {
            if (this.service == null) {
                this.service = new LocalStub();
            }
            dest.writeStrongBinder(this.service.asBinder());
        }
    }

    public final class LocalStub extends IMessenger.Stub {
        public LocalStub() {
            attachInterface(this, IMessenger.DESCRIPTOR);
        }

        @Override
        public final void sendMessage(int what, Bundle data) {
            RemoteMessenger.this.onMessage(what, data);
        }
    }
}
