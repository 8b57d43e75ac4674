/*
 * ContentObserver that forwards every change notification to a SignalChannel as Unit.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class UriChangeObserver extends ContentObserver {
    public final SignalChannel channel;

    public UriChangeObserver(SignalChannel channel, Handler handler) {
        super(handler);
        this.channel = channel;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        channel.send(Unit.INSTANCE);
    }
}
