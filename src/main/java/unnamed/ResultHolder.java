/*
 * Holds a MediaBrowserService.Result in a final field.
 */
package unnamed;

import android.service.media.MediaBrowserService;

public final class ResultHolder<T> {
    public final MediaBrowserService.Result mResult;

    public ResultHolder(MediaBrowserService.Result result) {
        this.mResult = result;
    }
}
