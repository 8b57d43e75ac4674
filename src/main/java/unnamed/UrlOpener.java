/*
 * A LogSink whose log opens its string as a URI in an ACTION_VIEW activity; when no activity can
 * handle it, the ActivityNotFoundException is rethrown as an IllegalArgumentException naming the
 * string.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlOpener implements LogSink {
    public final Context context;

    public UrlOpener(Context context) {
        this.context = context;
    }

    @Override
    public final void log(String str) {
        try {
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (ActivityNotFoundException e) {
            throw new IllegalArgumentException("Can't open " + str + ".", e);
        }
    }
}
