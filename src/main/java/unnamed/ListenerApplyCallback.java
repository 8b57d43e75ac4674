/*
 * Upload listener for ListenerApplyActivity that ignores progress and moves both outcomes onto the
 * UI thread. A failure runs an ActivityTaskRunnable with kind 2; a success runs an
 * UploadSuccessRunnable that carries the returned url.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

public final class ListenerApplyCallback implements GeiliApi.UploadListener {

    public final ListenerApplyActivity activity;

    public ListenerApplyCallback(ListenerApplyActivity listenerApplyActivity) {
        this.activity = listenerApplyActivity;
    }

    @Override
    public final void onProgress(long current, long total) {
    }

    @Override
    public final void onUploadFailure(String error) {
        this.activity.runOnUiThread(new ActivityTaskRunnable(this, 2));
    }

    @Override
    public final void onUploadSuccess(String url, String detail) {
        // Only the url is forwarded; detail is dropped.
        this.activity.runOnUiThread(new UploadSuccessRunnable(this, url));
    }
}
