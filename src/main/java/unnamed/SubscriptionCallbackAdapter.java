/*
 * Adapts the platform MediaBrowser subscription callback and holds a compat callback. Both
 * overrides call getClass() on it, so a null callback throws NullPointerException when an event
 * arrives.
 */
package unnamed;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

public class SubscriptionCallbackAdapter<T> extends android.media.browse.MediaBrowser.SubscriptionCallback {
    public final MediaBrowserCompat.i.a callback;

    public SubscriptionCallbackAdapter(MediaBrowserCompat.i.a callback) {
        this.callback = callback;
    }

    @Override
    public final void onChildrenLoaded(String str, List<android.media.browse.MediaBrowser.MediaItem> list) {
        callback.getClass();
        // The loaded platform items are passed to MediaBrowserCompat.MediaItem.a.
        MediaBrowserCompat.MediaItem.a(list);
    }

    @Override
    public final void onError(String str) {
        callback.getClass();
    }
}
