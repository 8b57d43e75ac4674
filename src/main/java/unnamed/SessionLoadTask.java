/*
 * Background task that reads MediaInfo for a key through MediaInfoReader. On result, it reports
 * its completion to TaskScheduler and then hands the info to the callback.
 */
package unnamed;

import android.content.Context;

public final class SessionLoadTask extends TaskScheduler.Task {
    public final String key;
    public final MediaInfoSource.Callback callback;
    public final Context context;

    public SessionLoadTask(Context context, String key, MediaInfoSource.Callback callback) {
        super();
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground() throws Throwable {
        // Any exception from the read propagates, since doInBackground declares Throwable.
        return MediaInfoReader.read(this.context, this.key);
    }

    @Override
    public final void onResult(Object r) {
        MediaInfo info = (MediaInfo) r;
        TaskScheduler.complete(this);
        this.callback.onLoaded(info);
    }
}
