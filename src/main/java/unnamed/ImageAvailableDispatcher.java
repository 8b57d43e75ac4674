/*
 * Receives ImageReader image-available events and schedules a TaskRunnable3 on the given executor
 * with the shared source and callback, unless the source is closed.
 */
package unnamed;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener
{
    public final ImageSource source;
    public final Executor executor;
    public final ImageUtils.ImageListener callback;

    public ImageAvailableDispatcher(final ImageSource source, final Executor executor, final ImageUtils.ImageListener callback) {
        this.source = source;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader poll) {
        final ImageSource source = this.source;
        final Executor executor = this.executor;
        final ImageUtils.ImageListener callback = this.callback;
        // The closed check and the submission happen under the source's lock, so code that closes
        // the source under the same lock cannot interleave between them; the reader argument is
        // not read.
        synchronized (source.lock) {
            if (!source.closed) {
                executor.execute(new TaskRunnable3(0, source, callback));
            }
        }
    }
}
